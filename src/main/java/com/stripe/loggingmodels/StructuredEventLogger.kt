package com.stripe.loggingmodels

import com.stripe.jvmcore.logging.terminal.log.SimpleLogger

/** Logs named events with their fields. */
fun interface StructuredEventLogger {
    fun log(name: String, fields: Map<String, String>)
}

/** Writes each event through [logger]. */
class DefaultStructuredEventLogger(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : StructuredEventLogger {
    override fun log(name: String, fields: Map<String, String>) {
        logger.i(name, *fields.toList().toTypedArray())
    }
}
