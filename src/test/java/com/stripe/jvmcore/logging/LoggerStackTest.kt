/*
 * Builds the terminal logging stack by hand from its module factories and checks what reaches the
 * Android log through Robolectric's ShadowLog. A logger is made for a class, writes under that
 * class's simple name as tag, and appends key=value pairs to the message. The log level decides
 * whether a call is written or reported as below level. An exception thrown while logging is
 * turned into a FAILED result and sent to every registered exception listener.
 */
package com.stripe.jvmcore.logging

import android.util.Log
import com.stripe.jvmcore.logging.terminal.dagger.`JvmCoreLogModule_ProvideDefaultLoggerFactory$kmpcore_logging_terminal_wiringFactory` as DefaultLoggerFactoryFactory
import com.stripe.jvmcore.logging.terminal.dagger.`JvmCoreLogModule_ProvideLoggerFactory$kmpcore_logging_terminal_wiringFactory` as LoggerFactoryFactory
import com.stripe.jvmcore.logging.terminal.dagger.LogLevelModule
import com.stripe.jvmcore.logging.terminal.dagger.LogLevelModule_ProvideLogLevelProviderFactory
import com.stripe.jvmcore.logging.terminal.dagger.`LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory` as RegistryFactory
import com.stripe.jvmcore.logging.terminal.dagger.`LoggerExceptionListenerModule_ProvideTerminalLogExceptionListener$kmpcore_logging_terminal_wiringFactory` as TerminalListenerFactory
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.jvmcore.logging.terminal.log.TerminalLogger
import com.stripe.logging.terminal.dagger.DefaultLoggerFactoryProviderModule_ProvideLoggerFactoryProviderFactory
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.LogLevel
import com.stripe.loggingmodels.LogLevelProvider
import com.stripe.loggingmodels.LoggerExceptionListener
import com.stripe.logwriter.dagger.LogWriterModule_ProvideDefaultProxyLogWriterFactory
import com.stripe.logwriter.dagger.LogWriterModule_ProvidePlatformLogWriterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerStackTest {
    /**
     * Wiring order matters. Exception listeners go into a registry, the platform writer is wrapped
     * in a proxy writer, and TerminalLogger gets the level provider and the registry. The default
     * factory combines writer and logger, and the outer factory is built from it and the provider
     * factory.
     */
    private fun loggerFactory(levelProvider: LogLevelProvider, extraListener: LoggerExceptionListener? = null): LoggerFactory {
        // setOfNotNull drops a null extraListener, so the registry always holds the terminal
        // listener and at most one extra.
        val registry = RegistryFactory.create { setOfNotNull(TerminalListenerFactory.create().get(), extraListener) }.get()
        val logWriter = LogWriterModule_ProvideDefaultProxyLogWriterFactory.create { LogWriterModule_ProvidePlatformLogWriterFactory.create().get() }
        // logWriter::get is passed as the provider, so the proxy writer is resolved through the
        // factory rather than built here.
        val default = DefaultLoggerFactoryFactory.create(logWriter::get) { TerminalLogger(levelProvider, registry) }
        return LoggerFactoryFactory.create(default, DefaultLoggerFactoryProviderModule_ProvideLoggerFactoryProviderFactory.create()).get()
    }

    @Test
    fun loggersWriteTaggedLinesToThePlatformLog() {
        // LogLevelModule() with no argument uses its default level, and the next test relies on
        // that default letting both info and error calls through.
        val levelProvider = LogLevelModule_ProvideLogLevelProviderFactory.create(LogLevelModule()).get()
        // The logger's tag is the class simple name, "LoggerStackTest", which is the tag ShadowLog
        // is queried with below.
        val logger = loggerFactory(levelProvider).create(LoggerStackTest::class)

        // Each pair is rendered as key=value, and the pairs are joined with ", " after a space,
        // giving "connected reader=R1, attempt=2". The non-string value 2 is written through its
        // string form.
        logger.i("connected", "reader" to "R1", "attempt" to 2)
        logger.e("failed", IllegalStateException("boom"))

        val logs = ShadowLog.getLogsForTag("LoggerStackTest")
        assertEquals(listOf(Log.INFO to "connected reader=R1, attempt=2", Log.ERROR to "failed"), logs.map { it.type to it.msg })
        // The message stays "failed" while the throwable is attached to the log entry, not
        // appended to the text.
        assertEquals("boom", logs[1].throwable.message)
    }

    @Test
    fun theLogLevelDecidesWhatIsWritten() {
        // At INFO, debug calls fall below the level while info and above are written.
        val levelProvider = LogLevelModule_ProvideLogLevelProviderFactory.create(LogLevelModule(LogLevel.INFO)).get()
        val logger = loggerFactory(levelProvider).create(LoggerStackTest::class)

        // The logger's return value reports the outcome, so a filtered call can be told apart from
        // a written one without reading the log.
        assertEquals(ApplicationTraceResult.BELOW_LOG_LEVEL, logger.d("hidden"))
        assertEquals(ApplicationTraceResult.WRITTEN, logger.i("shown"))
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("LoggerStackTest").map { it.msg })
    }

    @Test
    fun anExceptionInsideLoggingReachesEveryListener() {
        val seen = mutableListOf<Throwable>()
        val failure = IllegalStateException("no level")
        // The level provider is a lambda that always throws, so every logging call fails while the
        // level is being checked. seen::add makes the list a second listener.
        val logger = loggerFactory({ throw failure }, seen::add).create(LoggerStackTest::class)

        // The exception does not escape the call. It becomes a FAILED result instead.
        assertEquals(ApplicationTraceResult.FAILED, logger.i("lost"))

        assertEquals(listOf(failure), seen)
        // The terminal listener writes the failure under its own "TerminalLogger" tag, and
        // single() requires exactly one such entry, while nothing is written under the class tag.
        assertEquals(failure, ShadowLog.getLogsForTag("TerminalLogger").single().throwable)
        assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("LoggerStackTest"))
    }
}
