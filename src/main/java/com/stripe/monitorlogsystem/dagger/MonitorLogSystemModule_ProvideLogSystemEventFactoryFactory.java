/*
 * Supplies a MonitorLogEventFactory by taking a UuidGenerator from the injected provider and
 * passing it to MonitorLogSystemModule.INSTANCE.provideLogSystemEventFactory, rejecting a null
 * result with NullPointerException.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.monitorlogsystem.MonitorLogEventFactory;
import com.stripe.uuid.UuidGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory implements Factory<MonitorLogEventFactory> {
  /**
   * Held as a Provider, so the generator is resolved on each get() and not when this factory is
   * constructed.
   */
  private final Provider<UuidGenerator> generatorProvider;

  public MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory(
      Provider<UuidGenerator> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public MonitorLogEventFactory get() {
    // Takes one generator per call and passes it straight on; it is not stored here.
    return provideLogSystemEventFactory(generatorProvider.get());
  }

  public static MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory create(
      Provider<UuidGenerator> generatorProvider) {
    return new MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory(generatorProvider);
  }

  public static MonitorLogEventFactory provideLogSystemEventFactory(UuidGenerator generator) {
    return Preconditions.checkNotNullFromProvides(MonitorLogSystemModule.INSTANCE.provideLogSystemEventFactory(generator));
  }
}
