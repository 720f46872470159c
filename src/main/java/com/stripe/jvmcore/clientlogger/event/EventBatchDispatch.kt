/*
 * Uploads one batch of proxy events to the client-logger report-event RPC and turns the result
 * into a dispatcher result. dispatch first records an upload start with the owner's monitor. It
 * then ends on one of three paths: retry when the owner reports no network, drop when no event
 * converts to the client-logger schema, or the result mapped from the RPC response. Each path
 * closes the pending upload with onLogUploadComplete before returning. The monitor, network flag,
 * log writer and api all come from the owner.
 */
package com.stripe.jvmcore.clientlogger.event

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse.Companion.getThrowable
import com.stripe.crpcclient.CrpcResponse.Companion.toOutcome
import com.stripe.jvmcore.clientlogger.toClientLoggerProxyEventPb
import com.stripe.jvmcore.clientlogger.toResult
import com.stripe.loggingmodels.Outcome
import com.stripe.monitorlogsystem.BatchedLogRpcEndpoint
import com.stripe.monitorlogsystem.BatchedLogUploadSize
import com.stripe.monitorlogsystem.DropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.api.gator.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventRequest

internal class EventBatchDispatch(
    private val batch: List<ProxyEventPb>,
    private val owner: LegacyClientLoggerEventDispatcher,
) {
    suspend fun dispatch(): Dispatcher.Result {
        // The size is taken from each event's encoded bytes before any check, so the upload record
        // has a size bucket even when the batch is later retried or dropped; an empty batch sums
        // to 0.
        val proxyEventPbSize = batch.sumOf { it.encode().size }
        val batchSize = BatchedLogUploadSize.fromBytes(proxyEventPbSize)

        val pendingUpload = owner.monitorLogSystem.onLogUploadStart(
            loggingFramework = LoggingFramework.TAPE,
            protobufType = ProtobufType.PROXY_EVENT,
            batchedLogRpcEndpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_EVENT,
            batchedLogUploadSize = batchSize,
        )

        // This check comes after onLogUploadStart, so an offline attempt is still recorded and
        // completed as NetworkUnavailable; Retry keeps the batch for a later attempt.
        val isNetworkAvailable = owner.isNetworkAvailable.get()
        if (!isNetworkAvailable) {
            owner.monitorLogSystem.onLogUploadComplete(
                outcome = Outcome.RpcTransportError.NetworkUnavailable,
                pendingLogUpload = pendingUpload,
            )
            return Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.NO_NETWORK)
        }

        // mapNotNull skips events that fail to convert, and the batch is dropped only when every
        // one fails: with 3 events and 1 failure, the request carries 2 and the third is not sent.
        val clientLoggerProxyEventPbs = batch.mapNotNull { it.toClientLoggerProxyEventPb(owner.logWriter) }
        if (clientLoggerProxyEventPbs.isEmpty()) {
            val errorMessage =
                "Failed to convert the ProxyEventPb model from Gator schema to ClientLogger schema"
            owner.monitorLogSystem.onLogUploadComplete(
                outcome = Outcome.RpcApplicationError.InvalidRequest,
                pendingLogUpload = pendingUpload,
            )
            owner.monitorLogSystem.onDroppedLogBatch(
                loggingFramework = LoggingFramework.TAPE,
                dropReason = DropReason.FAILED_TO_CONVERT_MODEL_SCHEMA,
                protobufType = ProtobufType.PROXY_EVENT,
                errorMessage = errorMessage,
            )
            // Drop discards the batch after both the upload completion and the dropped-batch
            // record have been logged.
            return Dispatcher.Result.Drop
        }

        val reportEventRequest = ReportEventRequest(clientLoggerProxyEventPbs)
        val response = owner.api.get().reportEvent(reportEventRequest)

        // errorMessage is null when the response carries no throwable.
        owner.monitorLogSystem.onLogUploadComplete(
            outcome = response.toOutcome(),
            pendingLogUpload = pendingUpload,
            errorMessage = response.getThrowable()?.stackTraceToString(),
        )

        return response.toResult()
    }
}
