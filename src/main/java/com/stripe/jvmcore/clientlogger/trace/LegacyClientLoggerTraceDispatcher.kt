/*
 * Uploads queued Gator spans. Each dispatch hands the batch and this dispatcher to a new
 * TraceBatchDispatch and returns its Dispatcher.Result. The API sits behind dagger.Lazy, so it is
 * only created on its first get().
 */
package com.stripe.jvmcore.clientlogger.trace

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.proto.api.gator.ProxySpanPb
import javax.inject.Provider

/** Uploads batches of spans from the queue file to the client-logger service. */
class LegacyClientLoggerTraceDispatcher(
    val monitorLogSystem: MonitorLogSystem,
    val isNetworkAvailable: Provider<Boolean>,
    val logWriter: LogWriter,
    val api: dagger.Lazy<KmpClientLoggerApi>,
) : Dispatcher<ProxySpanPb> {
    override suspend fun dispatch(batch: List<ProxySpanPb>): Dispatcher.Result = TraceBatchDispatch(batch, this).dispatch()
}
