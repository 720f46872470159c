/*
 * Builds the registry that fans a logger exception out to the set of LoggerExceptionListeners in
 * the graph. It also adds one listener of its own to that set, which writes under the
 * TerminalLogger tag.
 */
package com.stripe.jvmcore.logging.terminal.dagger

import com.stripe.jvmcore.logging.terminal.log.LoggerExceptionListenerRegistryImpl
import com.stripe.loggingmodels.LoggerExceptionListener
import com.stripe.logwriter.PlatformLogWriter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object LoggerExceptionListenerModule {
    /**
     * JvmSuppressWildcards makes the parameter match the Set<LoggerExceptionListener> binding.
     */
    @Provides
    @JvmName("provideLoggerExceptionListenerRegistryImpl\$kmpcore_logging_terminal_wiring")
    internal fun provideLoggerExceptionListenerRegistryImpl(
        listeners: Set<@JvmSuppressWildcards LoggerExceptionListener>,
    ): LoggerExceptionListenerRegistryImpl = LoggerExceptionListenerRegistryImpl(listeners)

    /** Writes the exception to the platform log. */
    @Provides
    @IntoSet
    @JvmName("provideTerminalLogExceptionListener\$kmpcore_logging_terminal_wiring")
    internal fun provideTerminalLogExceptionListener(): LoggerExceptionListener =
        LoggerExceptionListener { PlatformLogWriter().e("TerminalLogger", "Exception while logging", it) }
}
