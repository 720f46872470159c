package com.stripe.jvmcore.logging.terminal.dagger

import com.stripe.loggingmodels.LogLevel
import com.stripe.loggingmodels.LogLevelProvider
import dagger.Module
import dagger.Provides

/** Provides the lowest level that is written, [logLevel]. */
@Module
class LogLevelModule(private val logLevel: LogLevel = LogLevel.DEBUG) {
    @Provides
    fun provideLogLevelProvider(): LogLevelProvider = LogLevelProvider { logLevel }
}
