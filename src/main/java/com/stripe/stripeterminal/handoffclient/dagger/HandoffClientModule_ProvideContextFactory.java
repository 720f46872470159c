/*
 * Exposes the module's Context as a Dagger Factory, rejecting null. The component caches the
 * result with DoubleCheck, so the module is asked at most once per component.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandoffClientModule_ProvideContextFactory implements Factory<Context> {
  private final HandoffClientModule module;

  public HandoffClientModule_ProvideContextFactory(HandoffClientModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static HandoffClientModule_ProvideContextFactory create(HandoffClientModule module) {
    return new HandoffClientModule_ProvideContextFactory(module);
  }

  public static Context provideContext(HandoffClientModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
