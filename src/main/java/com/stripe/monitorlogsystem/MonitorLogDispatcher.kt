/*
 * Uploads stored monitor telemetry in batches and deletes what the server accepted.
 * DefaultMonitorLogDispatcher goes through the on-disk repository and then the in-memory one,
 * sending metrics before traces in batches of 100 through the two upload handlers. Each handler
 * calls KmpClientLoggerApi and logs a failed response. Only a CrpcResponse.Success leads to
 * deletion, so a rejected batch stays stored for a later call.
 */
package com.stripe.monitorlogsystem

import com.stripe.crpcclient.CrpcResponse
import com.stripe.crpcclient.CrpcResponse.Companion.getThrowable
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.logwriter.LogWriter
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportObservabilityDataRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData

/** Uploads one batch of monitor telemetry. */
interface MonitorLogUploadHandler<T> {
    suspend fun upload(batch: List<T>): CrpcResponse<Unit>
}

class DefaultLogUploadObservabilityData(
    private val api: Lazy<KmpClientLoggerApi>,
    private val logWriter: LogWriter,
) : MonitorLogUploadHandler<ObservabilityData> {
    /**
     * api.value creates the Kotlin lazy API on the first upload, not when the handler is built.
     */
    override suspend fun upload(batch: List<ObservabilityData>) =
        api.value.reportObservabilityData(ReportObservabilityDataRequest(batch)).also { it.logFailure(logWriter) }
}

class DefaultLogUploadProxySpanPb(
    private val api: Lazy<KmpClientLoggerApi>,
    private val logWriter: LogWriter,
) : MonitorLogUploadHandler<ProxySpanPb> {
    override suspend fun upload(batch: List<ProxySpanPb>) =
        api.value.reportTrace(ReportTraceRequest(batch)).also { it.logFailure(logWriter) }
}

/**
 * Writes an error line only when the response carries a throwable. Callers still get the response,
 * unchanged, through also.
 */
private fun CrpcResponse<*>.logFailure(logWriter: LogWriter) {
    getThrowable()?.let { logWriter.e("MonitorLogUpload", "Upload failed", it) }
}

/** Sends the stored telemetry and removes what was sent. */
interface MonitorLogDispatcher {
    suspend fun pruneAndUploadLogs()
}

class DefaultMonitorLogDispatcher(
    private val logWriter: LogWriter,
    private val logUploadProxySpanPb: MonitorLogUploadHandler<ProxySpanPb>,
    private val logUploadObservabilityData: MonitorLogUploadHandler<ObservabilityData>,
    private val onDiskMonitorLogRepository: OnDiskMonitorLogRepository,
    private val inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
) : MonitorLogDispatcher {
    /** A failure is logged, never thrown, so that the upload loop goes on. */
    override suspend fun pruneAndUploadLogs() {
        try {
            for (repository in listOf(onDiskMonitorLogRepository, inMemoryMonitorLogRepository)) {
                // chunked turns 250 records into batches of 100, 100 and 50. Each batch is
                // uploaded and deleted on its own, so one failed batch does not hold back the
                // others.
                repository.observabilityData().chunked(BATCH_SIZE).forEach { batch ->
                    if (logUploadObservabilityData.upload(batch) is CrpcResponse.Success) {
                        // Deletes by the uuids of this batch, so only the records just sent are
                        // removed.
                        repository.deleteObservabilityData(batch.map { it.uuid })
                    }
                }
                repository.proxySpanPbs().chunked(BATCH_SIZE).forEach { batch ->
                    if (logUploadProxySpanPb.upload(batch) is CrpcResponse.Success) {
                        repository.deleteProxySpanPbs(batch.map { it.uuid })
                    }
                }
            }
        } catch (e: Exception) {
            // A throw ends the rest of this pass, but batches already deleted stay deleted.
            logWriter.e("MonitorLogDispatcher", "Upload of monitor logs failed", e)
        }
    }

    private companion object {
        const val BATCH_SIZE = 100
    }
}
