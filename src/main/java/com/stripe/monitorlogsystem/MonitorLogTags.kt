package com.stripe.monitorlogsystem

/** Where a log was kept. */
enum class LoggingFramework {
    SQLITE_KMP,
    TAPE,
    SQLITE_IOS,
}

/** The message type of a log. */
enum class ProtobufType {
    LOG_EVENT,
    OBSERVABILITY_DATA,
    PROXY_EVENT,
    PROXY_SPAN,
}

enum class DropReason {
    EXCEPTION_WHILE_DECODING_PROTO,
    FAILED_TO_CONVERT_MODEL_SCHEMA,
}

/** How many logs a drop took. */
enum class DroppedLogCount {
    ALL,
    SINGLE,
    BATCH,
    ON_EXCEPTION,
}

/** The RPC that uploads a batch. */
enum class BatchedLogRpcEndpoint {
    CLIENTLOGGER_REPORT_EVENT,
    CLIENTLOGGER_REPORT_TRACE,
}

/** The size of an uploaded batch, in buckets up to [maxBytes]. */
enum class BatchedLogUploadSize(private val maxBytes: Int) {
    UNDER_1_KB(1 shl 10),
    UNDER_10_KB(10 shl 10),
    UNDER_100_KB(100 shl 10),
    UNDER_1_MB(1 shl 20),
    OVER_1_MB(Int.MAX_VALUE),
    ;

    companion object {
        fun fromBytes(bytes: Int): BatchedLogUploadSize = entries.first { bytes < it.maxBytes || it == OVER_1_MB }
    }
}

/** A bucket of the disk space that stored logs take. */
interface SizeOnDisk {
    val isValidSize: Boolean
}

enum class KmpSizeOnDisk(private val maxBytes: Long, override val isValidSize: Boolean = true) : SizeOnDisk {
    INVALID(0, isValidSize = false),
    UNDER_1_MB(1L shl 20),
    UNDER_5_MB(5L shl 20),
    UNDER_10_MB(10L shl 20),
    UNDER_50_MB(50L shl 20),
    OVER_50_MB(Long.MAX_VALUE),
    ;

    companion object {
        /** A negative size is INVALID. */
        fun fromBytes(bytes: Long): KmpSizeOnDisk =
            if (bytes < 0) INVALID else entries.first { it != INVALID && (bytes < it.maxBytes || it == OVER_50_MB) }
    }
}

enum class LegacyIosSizeOnDisk(private val maxBytes: Long, override val isValidSize: Boolean = true) : SizeOnDisk {
    INVALID(0, isValidSize = false),
    UNDER_10_MB(10L shl 20),
    UNDER_100_MB(100L shl 20),
    OVER_100_MB(Long.MAX_VALUE),
    ;

    companion object {
        /** A negative size is INVALID. */
        fun fromBytes(bytes: Long): LegacyIosSizeOnDisk =
            if (bytes < 0) INVALID else entries.first { it != INVALID && (bytes < it.maxBytes || it == OVER_100_MB) }
    }
}
