/*
 * Produces the LoggerFactory binding by passing a DefaultLoggerFactory and a LoggerFactoryProvider
 * to JvmCoreLogModule's provide method. The constructor and create() only keep the two providers.
 * get() resolves both of them on each call and delegates to the static method, which can also be
 * called directly with instances already in hand.
 */
package com.stripe.jvmcore.logging.terminal.dagger;

import com.stripe.jvmcore.logging.terminal.log.DefaultLoggerFactory;
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;
import com.stripe.logging.terminal.log.LoggerFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JvmCoreLogModule_ProvideLoggerFactory$kmpcore_logging_terminal_wiringFactory implements Factory<LoggerFactory> {
  private final Provider<DefaultLoggerFactory> defaultLoggerFactoryProvider;

  private final Provider<LoggerFactoryProvider> loggerFactoryProvider;

  public JvmCoreLogModule_ProvideLoggerFactory$kmpcore_logging_terminal_wiringFactory(
      Provider<DefaultLoggerFactory> defaultLoggerFactoryProvider,
      Provider<LoggerFactoryProvider> loggerFactoryProvider) {
    this.defaultLoggerFactoryProvider = defaultLoggerFactoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public LoggerFactory get() {
    // The default factory is resolved before the LoggerFactoryProvider, and both are fetched again
    // on every call rather than cached here.
    return provideLoggerFactory$kmpcore_logging_terminal_wiring(defaultLoggerFactoryProvider.get(), loggerFactoryProvider.get());
  }

  public static JvmCoreLogModule_ProvideLoggerFactory$kmpcore_logging_terminal_wiringFactory create(
      Provider<DefaultLoggerFactory> defaultLoggerFactoryProvider,
      Provider<LoggerFactoryProvider> loggerFactoryProvider) {
    return new JvmCoreLogModule_ProvideLoggerFactory$kmpcore_logging_terminal_wiringFactory(defaultLoggerFactoryProvider, loggerFactoryProvider);
  }

  public static LoggerFactory provideLoggerFactory$kmpcore_logging_terminal_wiring(
      DefaultLoggerFactory defaultLoggerFactory, LoggerFactoryProvider loggerFactoryProvider) {
    // A null from the module is rejected with a NullPointerException, so a null LoggerFactory is
    // never injected.
    return Preconditions.checkNotNullFromProvides(JvmCoreLogModule.INSTANCE.provideLoggerFactory$kmpcore_logging_terminal_wiring(defaultLoggerFactory, loggerFactoryProvider));
  }
}
