/*
 * Hands out the JackRabbitApiRequestFactory that HandoffClientModule supplies. create() wraps a
 * module in a factory, and each get() call forwards to the static
 * provideJackrabbitApiRequestFactory, so every request reaches the module method again.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandoffClientModule_ProvideJackrabbitApiRequestFactoryFactory implements Factory<JackRabbitApiRequestFactory> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideJackrabbitApiRequestFactoryFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public JackRabbitApiRequestFactory get() {
    // This class keeps no value of its own, so whether repeated calls yield one object or many is
    // decided by the module method alone.
    return provideJackrabbitApiRequestFactory(module);
  }

  public static HandoffClientModule_ProvideJackrabbitApiRequestFactoryFactory create(
      HandoffClientModule module) {
    return new HandoffClientModule_ProvideJackrabbitApiRequestFactoryFactory(module);
  }

  public static JackRabbitApiRequestFactory provideJackrabbitApiRequestFactory(
      HandoffClientModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // dependants never receive a null request factory.
    return Preconditions.checkNotNullFromProvides(instance.provideJackrabbitApiRequestFactory());
  }
}
