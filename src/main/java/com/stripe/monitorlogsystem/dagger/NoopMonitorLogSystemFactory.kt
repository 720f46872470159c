/*
 * Supplies the no-op MonitorLogSystemFactory that MonitorLogSystemModule.NoOp binds. It ignores
 * all dependencies it is given and always returns the same NoopMonitorLogSystem object.
 */
package com.stripe.monitorlogsystem.dagger

import com.stripe.monitorlogsystem.MonitorLogDispatcher
import com.stripe.monitorlogsystem.MonitorLogEventFactory
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogSystemFeatureFlagRepository
import com.stripe.monitorlogsystem.NoopMonitorLogSystem
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.time.Clock
import kotlinx.coroutines.CoroutineScope

object NoopMonitorLogSystemFactory : MonitorLogSystemFactory {
    /**
     * None of the suppliers are ever invoked, so selecting this factory keeps the whole dependency
     * graph behind them from being constructed, including the database, upload API and feature
     * flags.
     */
    override fun create(
        clock: () -> Clock,
        onDiskMonitorLogRepository: () -> OnDiskMonitorLogRepository,
        monitorLogSystemFeatureFlagRepository: () -> MonitorLogSystemFeatureFlagRepository,
        logSystemEventFactory: () -> MonitorLogEventFactory,
        logDispatcher: () -> MonitorLogDispatcher,
        coroutineScope: () -> CoroutineScope,
        isNetworkAvailableProvider: () -> IsNetworkAvailableProvider,
    ): MonitorLogSystem = NoopMonitorLogSystem
}
