/*
 * Uploads queued Gator events. Each dispatch hands the batch and this dispatcher to a new
 * EventBatchDispatch and returns its Dispatcher.Result. The API sits behind dagger.Lazy, so it is
 * built only on the first get().
 */
package com.stripe.jvmcore.clientlogger.event

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.proto.api.gator.ProxyEventPb
import javax.inject.Provider

/** Uploads batches of events from the queue file to the client-logger service. */
class LegacyClientLoggerEventDispatcher(
    val monitorLogSystem: MonitorLogSystem,
    val isNetworkAvailable: Provider<Boolean>,
    val logWriter: LogWriter,
    val api: dagger.Lazy<KmpClientLoggerApi>,
) : Dispatcher<ProxyEventPb> {
    override suspend fun dispatch(batch: List<ProxyEventPb>): Dispatcher.Result = EventBatchDispatch(batch, this).dispatch()
}
