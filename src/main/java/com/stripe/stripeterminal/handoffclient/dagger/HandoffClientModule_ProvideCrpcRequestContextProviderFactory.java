/*
 * Adapts the module's CRPC request context provider method to a Dagger Factory. The component uses
 * it unwrapped, so every get() calls the module again. The static helper is also called directly
 * when a reader controller is built.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.crpcclient.CrpcClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandoffClientModule_ProvideCrpcRequestContextProviderFactory implements Factory<CrpcClient.CrpcRequestContextProvider> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideCrpcRequestContextProviderFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public CrpcClient.CrpcRequestContextProvider get() {
    return provideCrpcRequestContextProvider(module);
  }

  public static HandoffClientModule_ProvideCrpcRequestContextProviderFactory create(
      HandoffClientModule module) {
    return new HandoffClientModule_ProvideCrpcRequestContextProviderFactory(module);
  }

  public static CrpcClient.CrpcRequestContextProvider provideCrpcRequestContextProvider(
      HandoffClientModule instance) {
    // Throws NullPointerException if the module supplies null.
    return Preconditions.checkNotNullFromProvides(instance.provideCrpcRequestContextProvider());
  }
}
