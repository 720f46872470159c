/*
 * Supplies the CoroutineDispatcher by forwarding to the module's provideIoDispatcher method,
 * either through a factory's get() or through the static helper, which a caller can use without
 * building a factory.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HandoffClientModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideIoDispatcherFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(module);
  }

  public static HandoffClientModule_ProvideIoDispatcherFactory create(HandoffClientModule module) {
    return new HandoffClientModule_ProvideIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIoDispatcher(HandoffClientModule instance) {
    // A null from the module method is rejected here with an exception, so it never reaches the
    // object that asked for the dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher());
  }
}
