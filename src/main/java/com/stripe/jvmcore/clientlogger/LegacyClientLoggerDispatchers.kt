package com.stripe.jvmcore.clientlogger

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logwriter.LogWriter
import com.stripe.proto.api.gator.ProxyEventPb as GatorProxyEventPb
import com.stripe.proto.api.gator.ProxySpanPb as GatorProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb

private const val TAG = "ClientLoggerConversion"

/**
 * The two schemas number their fields alike, so a message converts by decoding its bytes with the
 * other schema. A message that does not fit is logged and gives null.
 */
fun GatorProxyEventPb.toClientLoggerProxyEventPb(logWriter: LogWriter): ProxyEventPb? =
    runCatching { ProxyEventPb.ADAPTER.decode(encode()) }
        .onFailure { logWriter.e(TAG, "Cannot convert ProxyEventPb $uuid", it) }
        .getOrNull()

fun GatorProxySpanPb.toClientLoggerProxySpanPb(logWriter: LogWriter): ProxySpanPb? =
    runCatching { ProxySpanPb.ADAPTER.decode(encode()) }
        .onFailure { logWriter.e(TAG, "Cannot convert ProxySpanPb $uuid", it) }
        .getOrNull()

/** A sent batch is done; one that failed on the way is retried; one the server refused is dropped. */
fun CrpcResponse<*>.toResult(): Dispatcher.Result = when (this) {
    is CrpcResponse.Success -> Dispatcher.Result.Success
    is CrpcResponse.TransportError -> Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.TRANSPORT_ERROR)
    is CrpcResponse.ApplicationError -> Dispatcher.Result.Drop
}
