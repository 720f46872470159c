/*
 * Dagger module providing a LoggerFactoryProvider that hands back the default LoggerFactory
 * unchanged.
 */
package com.stripe.logging.terminal.dagger

import com.stripe.logging.terminal.log.LoggerFactoryProvider
import dagger.Module
import dagger.Provides

@Module
object DefaultLoggerFactoryProviderModule {
    /** Keeps the default LoggerFactory. */
    @Provides
    fun provideLoggerFactoryProvider(): LoggerFactoryProvider = LoggerFactoryProvider { it }
}
