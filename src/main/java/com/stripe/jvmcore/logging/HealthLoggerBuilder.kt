package com.stripe.jvmcore.logging

import com.stripe.loggingmodels.ComponentHealthLogger

/** Hands out the component health logger that health metrics go to. */
class HealthLoggerBuilder(private val componentHealthLogger: ComponentHealthLogger) {
    fun build(): ComponentHealthLogger = componentHealthLogger
}
