/*
 * Uploads one batch of proxy spans to the client-logger report-trace RPC and turns the result into
 * a dispatcher result. dispatch records an upload start with the owner's monitor, then ends on one
 * of three paths: retry when the owner reports no network, drop when no span converts to the
 * client-logger schema, or the result mapped from the RPC response. Before returning, each path
 * completes the pending upload, so starts and completions stay paired. The monitor, network flag,
 * log writer and api all come from the owner.
 */
package com.stripe.jvmcore.clientlogger.trace

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse.Companion.getThrowable
import com.stripe.crpcclient.CrpcResponse.Companion.toOutcome
import com.stripe.jvmcore.clientlogger.toClientLoggerProxySpanPb
import com.stripe.jvmcore.clientlogger.toResult
import com.stripe.loggingmodels.Outcome
import com.stripe.monitorlogsystem.BatchedLogRpcEndpoint
import com.stripe.monitorlogsystem.BatchedLogUploadSize
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.api.gator.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest

internal class TraceBatchDispatch(
    private val batch: List<ProxySpanPb>,
    val owner: LegacyClientLoggerTraceDispatcher,
) {
    suspend fun dispatch(): Dispatcher.Result {
        // The size comes from each span's encoded bytes before any check, so even a retried or
        // dropped batch is recorded with a size bucket; an empty batch sums to 0.
        val proxySpanPbSize = batch.sumOf { it.encode().size }
        val batchSize = BatchedLogUploadSize.fromBytes(proxySpanPbSize)
        val pendingUpload = owner.monitorLogSystem.onLogUploadStart(
            loggingFramework = LoggingFramework.TAPE,
            protobufType = ProtobufType.PROXY_SPAN,
            batchedLogRpcEndpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_TRACE,
            batchedLogUploadSize = batchSize,
        )

        // Checking after the upload start means an offline attempt is still recorded and closed as
        // NetworkUnavailable before Retry keeps the batch.
        val isNetworkAvailable = owner.isNetworkAvailable.get()
        if (!isNetworkAvailable) {
            owner.monitorLogSystem.onLogUploadComplete(
                outcome = Outcome.RpcTransportError.NetworkUnavailable,
                pendingLogUpload = pendingUpload,
            )
            return Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.NO_NETWORK)
        }

        // Spans that fail conversion are left out. Only an all-failed batch is dropped; with 4
        // spans and 1 failure, 3 are sent.
        val clientLoggerProxySpanPbs = batch.mapNotNull { it.toClientLoggerProxySpanPb(owner.logWriter) }
        if (clientLoggerProxySpanPbs.isEmpty()) {
            val errorMessage =
                "Failed to convert the ProxySpanPb model from Gator schema to ClientLogger schema"
            owner.monitorLogSystem.onLogUploadComplete(
                outcome = Outcome.RpcApplicationError.InvalidRequest,
                pendingLogUpload = pendingUpload,
            )
            owner.monitorLogSystem.onDroppedLogBatch(
                loggingFramework = LoggingFramework.TAPE,
                dropReason = DropReason.FAILED_TO_CONVERT_MODEL_SCHEMA,
                protobufType = ProtobufType.PROXY_SPAN,
                errorMessage = errorMessage,
            )
            // Drop discards the batch after logging both the completion and the dropped-batch
            // record.
            return Dispatcher.Result.Drop
        }

        val reportTraceRequest = ReportTraceRequest(clientLoggerProxySpanPbs)
        val response = owner.api.get().reportTrace(reportTraceRequest)

        // The outcome and the optional stack trace both come from the same response.
        owner.monitorLogSystem.onLogUploadComplete(
            outcome = response.toOutcome(),
            pendingLogUpload = pendingUpload,
            errorMessage = response.getThrowable()?.stackTraceToString(),
        )

        return response.toResult()
    }
}
