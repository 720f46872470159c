/*
 * Supplies the Android SubscriptionManager for injection by handing a provider-supplied Context to
 * SystemServiceModule.INSTANCE, then rejecting a null result.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.telephony.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideSubscriptionManagerFactory implements Factory<SubscriptionManager> {
  private final Provider<Context> contextProvider;

  public SystemServiceModule_ProvideSubscriptionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Pulls the Context afresh on each call and invokes the module again, so callers get whatever
    // the module returns at that moment.
    return provideSubscriptionManager(contextProvider.get());
  }

  public static SystemServiceModule_ProvideSubscriptionManagerFactory create(
      Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvideSubscriptionManagerFactory(contextProvider);
  }

  public static SubscriptionManager provideSubscriptionManager(Context context) {
    // A null from the module is not passed on: checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideSubscriptionManager(context));
  }
}
