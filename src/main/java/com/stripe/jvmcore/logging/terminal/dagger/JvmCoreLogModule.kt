/*
 * Binds LoggerFactory in two steps. A DefaultLoggerFactory is built from the log writer and the
 * terminal logger, then LoggerFactoryProvider receives it, and its loggerFactory result is what
 * gets bound, so that provider decides whether the default is used as is. Neither binding is
 * scoped, so each injection calls both providers again.
 */
package com.stripe.jvmcore.logging.terminal.dagger

import com.stripe.jvmcore.logging.terminal.log.DefaultLoggerFactory
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.logging.terminal.log.LoggerFactoryProvider
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.logwriter.LogWriter
import dagger.Module
import dagger.Provides

@Module
object JvmCoreLogModule {
    @Provides
    @JvmName("provideDefaultLoggerFactory\$kmpcore_logging_terminal_wiring")
    internal fun provideDefaultLoggerFactory(
        logWriter: LogWriter,
        terminalLogger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    ): DefaultLoggerFactory = DefaultLoggerFactory(logWriter, terminalLogger)

    @Provides
    @JvmName("provideLoggerFactory\$kmpcore_logging_terminal_wiring")
    internal fun provideLoggerFactory(
        defaultLoggerFactory: DefaultLoggerFactory,
        loggerFactoryProvider: LoggerFactoryProvider,
    ): LoggerFactory = loggerFactoryProvider.loggerFactory(defaultLoggerFactory)
}
