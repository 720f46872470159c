/*
 * Builds the records the monitor log system reports about itself: dropped logs, log uploads and
 * disk usage, each as a metric (ObservabilityData) and as a trace (ProxySpanPb). Every public
 * method passes to the private metric or trace helper. That helper stamps a fresh uuid from the
 * generator and the caller's nowMs, and turns each tag value into a string. A metric and a trace
 * of the same kind share one name. Traces add what the metric leaves out, such as the error
 * message or the exact byte count.
 */
package com.stripe.monitorlogsystem

import com.stripe.loggingmodels.Outcome
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.uuid.UuidGenerator

/** Builds the metrics and traces that the monitor log system stores. */
interface MonitorLogEventFactory {
    fun createDroppedLogEvent(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        droppedLogCount: DroppedLogCount,
        nowMs: Long,
    ): ObservabilityData

    fun createDroppedLogTrace(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        droppedLogCount: DroppedLogCount,
        nowMs: Long,
        errorMessage: String,
    ): ProxySpanPb

    fun createLogUploadEvent(outcome: Outcome, pendingLogUpload: PendingMonitorLogUpload, durationMs: Long, nowMs: Long): ObservabilityData

    fun createLogUploadTrace(
        outcome: Outcome,
        pendingLogUpload: PendingMonitorLogUpload,
        durationMs: Long,
        nowMs: Long,
        errorMessage: String,
    ): ProxySpanPb

    fun createDiskUsageCounterEvent(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        sizeCategory: SizeOnDisk,
        nowMs: Long,
    ): ObservabilityData

    fun createDiskUsageTrace(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        sizeCategory: SizeOnDisk,
        sizeOnDiskInBytes: Long,
        nowMs: Long,
    ): ProxySpanPb
}

/** Names each metric and trace after what it reports, with its details as tags. */
class DefaultMonitorLogEventFactory(private val generator: UuidGenerator) : MonitorLogEventFactory {
    /**
     * Tag values go through toString, so a Long 2048 becomes "2048". With associate, a repeated
     * key keeps its last value.
     */
    private fun metric(name: String, value: Long, nowMs: Long, vararg tags: Pair<String, Any>) = ObservabilityData(
        uuid = generator.generate(),
        metadata = ObservabilityData.Metadata(client_timestamp_ms = nowMs),
        metric_data = ObservabilityData.MetricData(name = name, value_ = value, tags = tags.associate { (k, v) -> k to v.toString() }),
    )

    /**
     * The trace gets nowMs as its start time and no end time, so any duration travels as a tag.
     */
    private fun trace(name: String, nowMs: Long, vararg tags: Pair<String, Any>) = ProxySpanPb(
        uuid = generator.generate(),
        trace = ProxySpanPb.Trace(name = name, start_time_ms = nowMs, tags = tags.associate { (k, v) -> k to v.toString() }),
    )

    /**
     * Tags shared by the upload metric and trace. outcome uses Outcome.name, so NetworkUnavailable
     * gives network_unavailable.
     */
    private fun upload(outcome: Outcome, upload: PendingMonitorLogUpload) = arrayOf(
        "outcome" to outcome.name,
        "logging_framework" to upload.loggingFramework,
        "protobuf_type" to upload.protobufType,
        "endpoint" to upload.batchedLogRpcEndpoint,
        "batch_size" to upload.batchedLogUploadSize,
    )

    /**
     * The value is 1 for each call, and how many logs were dropped goes in the dropped_log_count
     * tag.
     */
    override fun createDroppedLogEvent(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        droppedLogCount: DroppedLogCount,
        nowMs: Long,
    ) = metric(
        DROPPED_LOG, 1, nowMs,
        "logging_framework" to loggingFramework, "drop_reason" to dropReason,
        "protobuf_type" to protobufType, "dropped_log_count" to droppedLogCount,
    )

    override fun createDroppedLogTrace(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        protobufType: ProtobufType,
        droppedLogCount: DroppedLogCount,
        nowMs: Long,
        errorMessage: String,
    ) = trace(
        DROPPED_LOG, nowMs,
        "logging_framework" to loggingFramework, "drop_reason" to dropReason,
        "protobuf_type" to protobufType, "dropped_log_count" to droppedLogCount, "error_message" to errorMessage,
    )

    /**
     * The value is the upload time, so a 350 ms upload gives a metric valued 350.
     */
    override fun createLogUploadEvent(outcome: Outcome, pendingLogUpload: PendingMonitorLogUpload, durationMs: Long, nowMs: Long) =
        metric(LOG_UPLOAD, durationMs, nowMs, *upload(outcome, pendingLogUpload))

    /**
     * The shared upload tags come first, then duration and error message, since the trace helper
     * takes no value.
     */
    override fun createLogUploadTrace(
        outcome: Outcome,
        pendingLogUpload: PendingMonitorLogUpload,
        durationMs: Long,
        nowMs: Long,
        errorMessage: String,
    ) = trace(LOG_UPLOAD, nowMs, *upload(outcome, pendingLogUpload), "duration_ms" to durationMs, "error_message" to errorMessage)

    /**
     * Counts one per call with the size category as a tag, and the byte count appears only in the
     * trace.
     */
    override fun createDiskUsageCounterEvent(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        sizeCategory: SizeOnDisk,
        nowMs: Long,
    ) = metric(DISK_USAGE, 1, nowMs, "logging_framework" to loggingFramework, "protobuf_type" to protobufType, "size" to sizeCategory)

    override fun createDiskUsageTrace(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        sizeCategory: SizeOnDisk,
        sizeOnDiskInBytes: Long,
        nowMs: Long,
    ) = trace(
        DISK_USAGE, nowMs,
        "logging_framework" to loggingFramework, "protobuf_type" to protobufType,
        "size" to sizeCategory, "size_bytes" to sizeOnDiskInBytes,
    )

    private companion object {
        // Each name is used by both a metric and a trace of that kind.
        const val DROPPED_LOG = "log_system.dropped_log"
        const val LOG_UPLOAD = "log_system.log_upload"
        const val DISK_USAGE = "log_system.disk_usage"
    }
}
