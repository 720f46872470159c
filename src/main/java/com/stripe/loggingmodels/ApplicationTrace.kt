package com.stripe.loggingmodels

/**
 * One log record: what a logger with [tag] was asked to write, at [level], with its fields.
 */
class ApplicationTrace(
    val tag: String,
    val level: LogLevel,
    val message: String,
    val throwable: Throwable?,
    val fields: List<Pair<String, Any?>>,
) {
    /** The message followed by its fields, as written to the log. */
    val text: String
        get() = if (fields.isEmpty()) message else fields.joinToString(prefix = "$message ") { (k, v) -> "$k=$v" }
}

/** What became of an [ApplicationTrace]. */
enum class ApplicationTraceResult {
    WRITTEN,
    BELOW_LOG_LEVEL,
    FAILED,
}

enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
}

/** The lowest level that is written. */
fun interface LogLevelProvider {
    fun logLevel(): LogLevel
}

/** Told of an exception thrown while logging, which logging itself swallows. */
fun interface LoggerExceptionListener {
    fun onLoggerException(e: Throwable)
}
