/*
 * Supplies the Android TelephonyManager for injection, obtained from SystemServiceModule.INSTANCE
 * with a Context drawn from a provider and checked for null.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final Provider<Context> contextProvider;

  public SystemServiceModule_ProvideTelephonyManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // Each call re-resolves the Context and re-runs the module method; the factory holds no
    // manager between calls.
    return provideTelephonyManager(contextProvider.get());
  }

  public static SystemServiceModule_ProvideTelephonyManagerFactory create(
      Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvideTelephonyManagerFactory(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null manager is injected.
    return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideTelephonyManager(context));
  }
}
