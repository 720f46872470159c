package com.stripe.jvmcore.logging

import com.stripe.loggingmodels.ComponentHealthLogger

/** The component health logger that health metrics go to. */
class HealthLoggerBuilder(val componentHealthLogger: ComponentHealthLogger)
