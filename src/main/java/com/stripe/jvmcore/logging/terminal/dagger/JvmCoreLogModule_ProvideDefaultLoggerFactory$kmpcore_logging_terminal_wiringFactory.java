/*
 * Builds a DefaultLoggerFactory for Dagger by taking a LogWriter and a terminal SimpleLogger from
 * their providers and handing both to JvmCoreLogModule's provide method. The constructor and
 * create() only store the providers, and nothing is resolved until get() runs. get() resolves both
 * dependencies and then delegates to the static provide method, which callers can also invoke
 * directly with ready values.
 */
package com.stripe.jvmcore.logging.terminal.dagger;

import com.stripe.jvmcore.logging.terminal.log.DefaultLoggerFactory;
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger;
import com.stripe.loggingmodels.ApplicationTrace;
import com.stripe.loggingmodels.ApplicationTraceResult;
import com.stripe.logwriter.LogWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JvmCoreLogModule_ProvideDefaultLoggerFactory$kmpcore_logging_terminal_wiringFactory implements Factory<DefaultLoggerFactory> {
  private final Provider<LogWriter> logWriterProvider;

  private final Provider<SimpleLogger<ApplicationTrace, ApplicationTraceResult>> terminalLoggerProvider;

  public JvmCoreLogModule_ProvideDefaultLoggerFactory$kmpcore_logging_terminal_wiringFactory(
      Provider<LogWriter> logWriterProvider,
      Provider<SimpleLogger<ApplicationTrace, ApplicationTraceResult>> terminalLoggerProvider) {
    this.logWriterProvider = logWriterProvider;
    this.terminalLoggerProvider = terminalLoggerProvider;
  }

  @Override
  public DefaultLoggerFactory get() {
    // Both providers are asked again on every get() call, the log writer first, so whether
    // instances are shared depends on how those providers are scoped.
    return provideDefaultLoggerFactory$kmpcore_logging_terminal_wiring(logWriterProvider.get(), terminalLoggerProvider.get());
  }

  public static JvmCoreLogModule_ProvideDefaultLoggerFactory$kmpcore_logging_terminal_wiringFactory create(
      Provider<LogWriter> logWriterProvider,
      Provider<SimpleLogger<ApplicationTrace, ApplicationTraceResult>> terminalLoggerProvider) {
    return new JvmCoreLogModule_ProvideDefaultLoggerFactory$kmpcore_logging_terminal_wiringFactory(logWriterProvider, terminalLoggerProvider);
  }

  public static DefaultLoggerFactory provideDefaultLoggerFactory$kmpcore_logging_terminal_wiring(
      LogWriter logWriter,
      SimpleLogger<ApplicationTrace, ApplicationTraceResult> terminalLogger) {
    // If the module method returns null, this check throws a NullPointerException instead of
    // letting a null logger factory be injected.
    return Preconditions.checkNotNullFromProvides(JvmCoreLogModule.INSTANCE.provideDefaultLoggerFactory$kmpcore_logging_terminal_wiring(logWriter, terminalLogger));
  }
}
