/*
 * Supplies a LoggerFactoryProvider from DefaultLoggerFactoryProviderModule. It has no
 * dependencies, so create() hands out one shared factory held in a lazily initialized holder
 * class.
 */
package com.stripe.logging.terminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultLoggerFactoryProviderModule_ProvideLoggerFactoryProviderFactory implements Factory<LoggerFactoryProvider> {
  @Override
  public LoggerFactoryProvider get() {
    return provideLoggerFactoryProvider();
  }

  public static DefaultLoggerFactoryProviderModule_ProvideLoggerFactoryProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggerFactoryProvider provideLoggerFactoryProvider() {
    // The module's result is checked, so a null becomes a NullPointerException rather than an
    // injected null.
    return Preconditions.checkNotNullFromProvides(DefaultLoggerFactoryProviderModule.INSTANCE.provideLoggerFactoryProvider());
  }

  private static final class InstanceHolder {
    private static final DefaultLoggerFactoryProviderModule_ProvideLoggerFactoryProviderFactory INSTANCE = new DefaultLoggerFactoryProviderModule_ProvideLoggerFactoryProviderFactory();
  }
}
