package com.stripe.jvmcore.logging.terminal.log

import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.LogLevelProvider
import com.stripe.loggingmodels.LoggerExceptionListener

/**
 * The terminal's own logger, which every class logger passes its traces through: it decides by
 * [logLevelProvider] whether a trace is written, and hands an exception thrown on the way to
 * [exceptionListener] instead of the caller.
 */
class TerminalLogger(
    private val logLevelProvider: LogLevelProvider,
    private val exceptionListener: LoggerExceptionListener,
) : ApplicationTraceLogger("Terminal") {
    override fun log(trace: ApplicationTrace): ApplicationTraceResult = try {
        if (trace.level >= logLevelProvider.logLevel()) {
            ApplicationTraceResult.WRITTEN
        } else {
            ApplicationTraceResult.BELOW_LOG_LEVEL
        }
    } catch (e: Exception) {
        exceptionListener.onLoggerException(e)
        ApplicationTraceResult.FAILED
    }
}

/** Fans an exception out to every registered listener. */
class LoggerExceptionListenerRegistryImpl(
    private val listeners: Set<LoggerExceptionListener>,
) : LoggerExceptionListener {
    override fun onLoggerException(e: Throwable) {
        listeners.forEach { it.onLoggerException(e) }
    }
}
