/*
 * Dagger module providing a PlatformLogWriter and a ProxyLogWriter that forwards to whatever
 * LogWriter the graph supplies.
 */
package com.stripe.logwriter.dagger

import com.stripe.logwriter.LogWriter
import com.stripe.logwriter.PlatformLogWriter
import com.stripe.logwriter.ProxyLogWriter
import dagger.Module
import dagger.Provides

@Module
object LogWriterModule {
    @Provides
    fun providePlatformLogWriter(): PlatformLogWriter = PlatformLogWriter()

    @Provides
    fun provideDefaultProxyLogWriter(logWriter: LogWriter): ProxyLogWriter = ProxyLogWriter(logWriter)
}
