/*
 * Adapts the module's ApiRequestFactory method to a Dagger Factory. Each get() calls the module
 * again, and the static helper rejects a null result.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandoffClientModule_ProvideApiRequestFactoryFactory implements Factory<ApiRequestFactory> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideApiRequestFactoryFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public ApiRequestFactory get() {
    return provideApiRequestFactory(module);
  }

  public static HandoffClientModule_ProvideApiRequestFactoryFactory create(HandoffClientModule module) {
    return new HandoffClientModule_ProvideApiRequestFactoryFactory(module);
  }

  public static ApiRequestFactory provideApiRequestFactory(HandoffClientModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiRequestFactory());
  }
}
