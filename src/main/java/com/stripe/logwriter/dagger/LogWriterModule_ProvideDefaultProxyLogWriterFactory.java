/*
 * Supplies a ProxyLogWriter by taking a LogWriter from the injected provider and handing it to
 * LogWriterModule.INSTANCE.provideDefaultProxyLogWriter. Both get() and the static
 * provideDefaultProxyLogWriter follow that path, and a null result from the module raises
 * NullPointerException.
 */
package com.stripe.logwriter.dagger;

import com.stripe.logwriter.LogWriter;
import com.stripe.logwriter.ProxyLogWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogWriterModule_ProvideDefaultProxyLogWriterFactory implements Factory<ProxyLogWriter> {
  private final Provider<LogWriter> logWriterProvider;

  public LogWriterModule_ProvideDefaultProxyLogWriterFactory(
      Provider<LogWriter> logWriterProvider) {
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public ProxyLogWriter get() {
    // Each call fetches a LogWriter from the provider; this factory stores neither it nor the
    // ProxyLogWriter.
    return provideDefaultProxyLogWriter(logWriterProvider.get());
  }

  public static LogWriterModule_ProvideDefaultProxyLogWriterFactory create(
      Provider<LogWriter> logWriterProvider) {
    return new LogWriterModule_ProvideDefaultProxyLogWriterFactory(logWriterProvider);
  }

  public static ProxyLogWriter provideDefaultProxyLogWriter(LogWriter logWriter) {
    return Preconditions.checkNotNullFromProvides(LogWriterModule.INSTANCE.provideDefaultProxyLogWriter(logWriter));
  }
}
