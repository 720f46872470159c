/*
 * Supplies a ReactiveReaderStatusListener by passing a LoggerFactory from its provider to
 * BbposReaderStatusModule.Companion. get() resolves the logger factory and defers to the static
 * provideReactiveReaderStatusListener, which a caller already holding a LoggerFactory can call
 * directly.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener;
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory implements Factory<ReactiveReaderStatusListener> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  public BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory(
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ReactiveReaderStatusListener get() {
    // The LoggerFactory is fetched anew on every call, and no listener is cached here, so each
    // call yields whatever the module builds.
    return provideReactiveReaderStatusListener(loggerFactoryProvider.get());
  }

  public static BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory create(
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory(loggerFactoryProvider);
  }

  public static ReactiveReaderStatusListener provideReactiveReaderStatusListener(
      LoggerFactory loggerFactory) {
    // Fails with a NullPointerException instead of returning null when the module yields null.
    return Preconditions.checkNotNullFromProvides(BbposReaderStatusModule.Companion.provideReactiveReaderStatusListener(loggerFactory));
  }
}
