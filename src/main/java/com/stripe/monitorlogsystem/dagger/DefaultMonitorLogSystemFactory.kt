/*
 * Builds a DefaultMonitorLogSystem from seven supplier functions, calling each one once per create
 * call and passing the results by name. MonitorLogSystemModule hands in Provider getters, so the
 * monitor log graph is resolved inside create rather than when this factory is injected. The
 * factory has no state of its own, so repeated calls simply call the suppliers again.
 */
package com.stripe.monitorlogsystem.dagger

import com.stripe.monitorlogsystem.DefaultMonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogDispatcher
import com.stripe.monitorlogsystem.MonitorLogEventFactory
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogSystemFeatureFlagRepository
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.time.Clock
import kotlinx.coroutines.CoroutineScope

// Dependencies are passed as functions so they are only resolved when create is called.
object DefaultMonitorLogSystemFactory : MonitorLogSystemFactory {
    /**
     * Kotlin evaluates named arguments in the order they are written, so the on-disk repository
     * supplier runs before the clock supplier, followed by the rest in listed order; swapping
     * lines changes which Provider resolves first.
     */
    override fun create(
        clock: () -> Clock,
        onDiskMonitorLogRepository: () -> OnDiskMonitorLogRepository,
        monitorLogSystemFeatureFlagRepository: () -> MonitorLogSystemFeatureFlagRepository,
        logSystemEventFactory: () -> MonitorLogEventFactory,
        logDispatcher: () -> MonitorLogDispatcher,
        coroutineScope: () -> CoroutineScope,
        isNetworkAvailableProvider: () -> IsNetworkAvailableProvider,
    ): MonitorLogSystem =
        DefaultMonitorLogSystem(
            onDiskMonitorLogRepository = onDiskMonitorLogRepository(),
            clock = clock(),
            monitorLogSystemFeatureFlagRepository = monitorLogSystemFeatureFlagRepository(),
            logSystemEventFactory = logSystemEventFactory(),
            logDispatcher = logDispatcher(),
            coroutineScope = coroutineScope(),
            isNetworkAvailableProvider = isNetworkAvailableProvider(),
        )
}
