/*
 * create() tags each logger with the class's simple name, or with its toString() when there is
 * none, as for anonymous classes. Each log() passes the trace to the terminal logger and returns
 * that result unchanged.
 */
package com.stripe.jvmcore.logging.terminal.log

import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.LogLevel
import com.stripe.logwriter.LogWriter
import kotlin.reflect.KClass

/**
 * Makes loggers that write, under their class's name, each trace that [terminalLogger] lets
 * through to [logWriter].
 */
class DefaultLoggerFactory(
    private val logWriter: LogWriter,
    private val terminalLogger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : LoggerFactory {
    override fun create(type: KClass<*>): SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        object : ApplicationTraceLogger(type.simpleName ?: type.toString()) {
            override fun log(trace: ApplicationTrace) = terminalLogger.log(trace).also {
                // Only WRITTEN traces reach the writer. For example, a DEBUG trace under an INFO
                // level gets BELOW_LOG_LEVEL from the terminal logger and is not written here.
                if (it == ApplicationTraceResult.WRITTEN) {
                    when (trace.level) {
                        LogLevel.DEBUG -> logWriter.d(trace.tag, trace.text)
                        LogLevel.INFO -> logWriter.i(trace.tag, trace.text)
                        LogLevel.ERROR -> logWriter.e(trace.tag, trace.text, trace.throwable)
                    }
                }
            }
        }
}
