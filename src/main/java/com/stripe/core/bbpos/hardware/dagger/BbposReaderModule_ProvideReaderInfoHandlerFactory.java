/*
 * Builds a ReaderInfoHandler for injection by pulling an I/O Scheduler, a ReaderInfoController, a
 * ReactiveReaderStatusListener, a HealthLoggerBuilder and a LoggerFactory from their providers and
 * handing them to BbposReaderModule.INSTANCE. The instance path runs through get(), which resolves
 * the providers, while the static provideReaderInfoHandler lets a caller that already holds the
 * five values skip the providers. Both paths end in the same non-null check on the module's
 * result.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener;
import com.stripe.core.bbpos.hardware.ReaderInfoController;
import com.stripe.core.hardware.reactive.ReaderInfoHandler;
import com.stripe.jvmcore.logging.HealthLoggerBuilder;
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so no dependency is resolved when the factory is constructed
 * or created; resolution waits until get() runs.
 */
public final class BbposReaderModule_ProvideReaderInfoHandlerFactory implements Factory<ReaderInfoHandler> {
  private final Provider<Scheduler> ioProvider;

  private final Provider<ReaderInfoController> readerInfoControllerProvider;

  private final Provider<ReactiveReaderStatusListener> readerStatusListenerProvider;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public BbposReaderModule_ProvideReaderInfoHandlerFactory(Provider<Scheduler> ioProvider,
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.ioProvider = ioProvider;
    this.readerInfoControllerProvider = readerInfoControllerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ReaderInfoHandler get() {
    // Each call resolves all five providers again, left to right in Java argument order, and asks
    // the module for a new handler; the factory itself keeps no cached handler between calls.
    return provideReaderInfoHandler(ioProvider.get(), readerInfoControllerProvider.get(), readerStatusListenerProvider.get(), healthLoggerBuilderProvider.get(), loggerFactoryProvider.get());
  }

  public static BbposReaderModule_ProvideReaderInfoHandlerFactory create(
      Provider<Scheduler> ioProvider, Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new BbposReaderModule_ProvideReaderInfoHandlerFactory(ioProvider, readerInfoControllerProvider, readerStatusListenerProvider, healthLoggerBuilderProvider, loggerFactoryProvider);
  }

  public static ReaderInfoHandler provideReaderInfoHandler(Scheduler io,
      ReaderInfoController readerInfoController,
      ReactiveReaderStatusListener readerStatusListener,
      HealthLoggerBuilder healthLoggerBuilder, LoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null handler is never handed to a consumer.
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.INSTANCE.provideReaderInfoHandler(io, readerInfoController, readerStatusListener, healthLoggerBuilder, loggerFactory));
  }
}
