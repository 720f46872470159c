package com.stripe.monitorlogsystem

import com.stripe.loggingmodels.Outcome
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Default implementation of [MonitorLogSystem]. Periodically uploads logs and listens for and
 * persists various logging-related events.
 */
class DefaultMonitorLogSystem(
    private val coroutineScope: CoroutineScope,
    private val onDiskMonitorLogRepository: OnDiskMonitorLogRepository,
    private val clock: Clock,
    private val monitorLogSystemFeatureFlagRepository: MonitorLogSystemFeatureFlagRepository,
    private val logSystemEventFactory: MonitorLogEventFactory,
    private val isNetworkAvailableProvider: IsNetworkAvailableProvider,
    logDispatcher: MonitorLogDispatcher,
) : MonitorLogSystem {

    /** Cache that tracks the last emission time for each unique (logging framework, protobuf type, size on disk) combination. */
    private val lastSizeOnDiskEmission =
        mutableMapOf<Triple<LoggingFramework, ProtobufType, SizeOnDisk>, Long>()

    init {
        // Periodically prune and upload logs if network is available (if monitor log system is enabled)
        coroutineScope.launch {
            while (isActive) {
                // The flag and the network are re-checked on every pass, so a change takes effect
                // within one interval. The loop keeps running while disabled.
                if (
                    monitorLogSystemFeatureFlagRepository.monitorLogSystemEnabled() &&
                    isNetworkAvailableProvider.isNetworkAvailable()
                ) {
                    // An exception thrown here ends this loop for good.
                    logDispatcher.pruneAndUploadLogs()
                }
                // The delay comes after the check, so the first upload attempt runs as soon as the
                // scope starts this coroutine. Cancelling the scope ends the loop here or at
                // isActive.
                delay(UPLOAD_INTERVAL_MS)
            }
        }
    }

    /**
     * Persists dropped log events if monitor log system is enabled (feature flag).
     *
     * This creates two types of events:
     * 1. An [ObservabilityData] metrics event for reporting dropped log counts
     * 2. A [ProxySpanPb] trace event that carries the error message
     */
    private fun persistDroppedLogEvents(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        errorMessage: String,
        droppedLogCount: DroppedLogCount,
    ) {
        // The flag is read when the launched coroutine runs, not when the event was reported.
        if (!monitorLogSystemFeatureFlagRepository.monitorLogSystemEnabled()) {
            return
        }

        // One timestamp is shared by the metric and the trace, so both events carry the same time.
        val nowMs = clock.currentTimeMillis()

        // Create and persist the metrics event for dropped logs
        val observabilityData =
            logSystemEventFactory.createDroppedLogEvent(
                loggingFramework = loggingFramework,
                dropReason = dropReason,
                protobufType = protobufType,
                droppedLogCount = droppedLogCount,
                nowMs = nowMs,
            )
        onDiskMonitorLogRepository.insertObservabilityData(observabilityData, nowMs)

        // Create and persist the trace event with error details
        val proxySpanPb =
            logSystemEventFactory.createDroppedLogTrace(
                loggingFramework = loggingFramework,
                dropReason = dropReason,
                protobufType = protobufType,
                droppedLogCount = droppedLogCount,
                nowMs = nowMs,
                errorMessage = errorMessage,
            )
        onDiskMonitorLogRepository.insertProxySpanPb(proxySpanPb, nowMs)
    }

    /**
     * Persists log upload completion events if monitor log system is enabled (feature flag).
     *
     * This method captures the outcome of log upload attempts and creates two types of events:
     * 1. An [ObservabilityData] metrics event with the outcome and upload duration
     * 2. A [ProxySpanPb] trace event, only when a non-blank error message is given
     */
    private fun persistLogUploadEvent(
        outcome: Outcome,
        pendingLogUpload: PendingMonitorLogUpload,
        errorMessage: String?,
    ) {
        if (!monitorLogSystemFeatureFlagRepository.monitorLogSystemEnabled()) {
            return
        }

        val nowMs = clock.currentTimeMillis()
        // Must use the same clock as startTimeMs in onLogUploadStart. nowMs comes from
        // currentTimeMillis, so subtracting startTimeMs from it would not give a duration.
        val durationMs = clock.elapsedTimeMillis() - pendingLogUpload.startTimeMs

        // Always create and persist the metrics event
        val observabilityData =
            logSystemEventFactory.createLogUploadEvent(
                outcome = outcome,
                pendingLogUpload = pendingLogUpload,
                durationMs = durationMs,
                nowMs = nowMs,
            )
        onDiskMonitorLogRepository.insertObservabilityData(observabilityData, nowMs)

        // Only create trace event if there's an error message
        if (!errorMessage.isNullOrBlank()) {
            val proxySpanPb =
                logSystemEventFactory.createLogUploadTrace(
                    outcome = outcome,
                    pendingLogUpload = pendingLogUpload,
                    durationMs = durationMs,
                    nowMs = nowMs,
                    errorMessage = errorMessage,
                )
            onDiskMonitorLogRepository.insertProxySpanPb(proxySpanPb, nowMs)
        }
    }

    /**
     * Persists disk usage metrics if the monitor log system is enabled.
     *
     * This method emits metrics at a controlled interval. The interval is controlled by the
     * [SIZE_ON_DISK_EMIT_INTERVAL_MS] constant, so a metric is emitted at most every 30 minutes
     * for each framework/protobuf/size combination.
     */
    private fun persistSizeOnDiskEvent(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        sizeOnDiskInBytes: Long,
    ) {
        if (!monitorLogSystemFeatureFlagRepository.monitorLogSystemEnabled()) {
            return
        }

        val nowMs = clock.currentTimeMillis()

        // Convert the raw size (bytes) into a size bucket for metrics categorization
        val sizeCategory =
            when (loggingFramework) {
                // The when is exhaustive, so a new LoggingFramework must choose which bucket
                // scheme it uses.
                LoggingFramework.SQLITE_KMP,
                LoggingFramework.TAPE -> KmpSizeOnDisk.fromBytes(sizeOnDiskInBytes)

                LoggingFramework.SQLITE_IOS -> LegacyIosSizeOnDisk.fromBytes(sizeOnDiskInBytes)
            }

        // Emit if never emitted for this combination or enough time has passed since the last emission
        val key = Triple(loggingFramework, protobufType, sizeCategory)
        val lastEmissionTime = lastSizeOnDiskEmission[key]
        // With a last emission at 1,000,000 ms, the next one is allowed once nowMs reaches
        // 2,800,000 (1,000,000 + 1,800,000).
        if (lastEmissionTime == null || nowMs - lastEmissionTime >= SIZE_ON_DISK_EMIT_INTERVAL_MS) {
            // The timestamp is recorded before anything is persisted. If an insert below throws,
            // this combination is still held back for the full interval.
            lastSizeOnDiskEmission[key] = nowMs

            // Create and persist the metrics event
            val observabilityData =
                logSystemEventFactory.createDiskUsageCounterEvent(
                    loggingFramework = loggingFramework,
                    protobufType = protobufType,
                    sizeCategory = sizeCategory,
                    nowMs = nowMs,
                )
            onDiskMonitorLogRepository.insertObservabilityData(observabilityData, nowMs)

            // For invalid sizes, also emit the actual byte count
            if (!sizeCategory.isValidSize) {
                val proxySpanPb =
                    logSystemEventFactory.createDiskUsageTrace(
                        loggingFramework = loggingFramework,
                        protobufType = protobufType,
                        sizeCategory = sizeCategory,
                        sizeOnDiskInBytes = sizeOnDiskInBytes,
                        nowMs = nowMs,
                    )
                onDiskMonitorLogRepository.insertProxySpanPb(proxySpanPb, nowMs)
            }
        }
    }

    override fun onDroppedAllLogs(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        errorMessage: String,
    ) {
        // Persistence runs in a launched coroutine, so callers return before anything is written.
        coroutineScope.launch {
            persistDroppedLogEvents(
                loggingFramework = loggingFramework,
                dropReason = dropReason,
                protobufType = protobufType,
                errorMessage = errorMessage,
                droppedLogCount = DroppedLogCount.ALL,
            )
        }
    }

    override fun onDroppedLog(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        errorMessage: String,
    ) {
        coroutineScope.launch {
            persistDroppedLogEvents(
                loggingFramework = loggingFramework,
                dropReason = dropReason,
                protobufType = protobufType,
                errorMessage = errorMessage,
                droppedLogCount = DroppedLogCount.SINGLE,
            )
        }
    }

    override fun onDroppedLogBatch(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        errorMessage: String,
    ) {
        coroutineScope.launch {
            persistDroppedLogEvents(
                loggingFramework = loggingFramework,
                dropReason = dropReason,
                protobufType = protobufType,
                errorMessage = errorMessage,
                droppedLogCount = DroppedLogCount.BATCH,
            )
        }
    }

    override fun onException(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        errorMessage: String,
    ) {
        coroutineScope.launch {
            persistDroppedLogEvents(
                loggingFramework = loggingFramework,
                dropReason = dropReason,
                protobufType = protobufType,
                errorMessage = errorMessage,
                droppedLogCount = DroppedLogCount.ON_EXCEPTION,
            )
        }
    }

    override fun onLogUploadComplete(
        outcome: Outcome,
        pendingLogUpload: PendingMonitorLogUpload,
        errorMessage: String?,
    ) {
        coroutineScope.launch { persistLogUploadEvent(outcome, pendingLogUpload, errorMessage) }
    }

    override fun onLogUploadStart(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        batchedLogRpcEndpoint: BatchedLogRpcEndpoint,
        batchedLogUploadSize: BatchedLogUploadSize,
    ): PendingMonitorLogUpload {
        // This runs synchronously rather than in a coroutine, so startTimeMs is captured at the
        // moment the upload begins.
        return PendingMonitorLogUpload(
            loggingFramework = loggingFramework,
            protobufType = protobufType,
            batchedLogRpcEndpoint = batchedLogRpcEndpoint,
            batchedLogUploadSize = batchedLogUploadSize,
            startTimeMs = clock.elapsedTimeMillis(),
        )
    }

    override fun reportSizeOnDisk(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        sizeOnDiskInBytes: Long,
    ) {
        coroutineScope.launch { persistSizeOnDiskEvent(loggingFramework, protobufType, sizeOnDiskInBytes) }
    }

    /**
     * UPLOAD_INTERVAL_MS is 600,000 ms and SIZE_ON_DISK_EMIT_INTERVAL_MS is 1,800,000 ms.
     */
    companion object {
        /** Interval in milliseconds at which to run the upload worker (10 minutes) */
        private const val UPLOAD_INTERVAL_MS = 10 * 60 * 1000L

        /** Interval in milliseconds for emitting disk usage metrics (30 minutes) */
        private const val SIZE_ON_DISK_EMIT_INTERVAL_MS = 30 * 60 * 1000L
    }
}
