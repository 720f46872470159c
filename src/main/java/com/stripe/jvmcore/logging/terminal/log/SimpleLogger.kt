package com.stripe.jvmcore.logging.terminal.log

import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.LogLevel
import kotlin.reflect.KClass

/**
 * A logger that turns each call into a trace of type [T] and reports what became of it as [R].
 */
interface SimpleLogger<T, R> {
    fun log(trace: T): R

    fun d(message: String, vararg fields: Pair<String, Any?>): R

    fun i(message: String, vararg fields: Pair<String, Any?>): R

    fun e(message: String, throwable: Throwable?, vararg fields: Pair<String, Any?>): R
}

/**
 * Builds [ApplicationTrace]s under [tag] for [log].
 */
abstract class ApplicationTraceLogger(
    private val tag: String,
) : SimpleLogger<ApplicationTrace, ApplicationTraceResult> {
    override fun d(message: String, vararg fields: Pair<String, Any?>) =
        log(ApplicationTrace(tag, LogLevel.DEBUG, message, null, fields.toList()))

    override fun i(message: String, vararg fields: Pair<String, Any?>) =
        log(ApplicationTrace(tag, LogLevel.INFO, message, null, fields.toList()))

    override fun e(message: String, throwable: Throwable?, vararg fields: Pair<String, Any?>) =
        log(ApplicationTrace(tag, LogLevel.ERROR, message, throwable, fields.toList()))
}

/** Makes the logger of a class, tagged with the class's name. */
interface LoggerFactory {
    fun create(type: KClass<*>): SimpleLogger<ApplicationTrace, ApplicationTraceResult>
}
