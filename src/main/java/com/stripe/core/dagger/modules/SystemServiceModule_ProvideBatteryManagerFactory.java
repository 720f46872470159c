/*
 * Supplies the Android BatteryManager for injection, obtained from SystemServiceModule.INSTANCE
 * using a Context from a provider, with a non-null check on the result.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.os.BatteryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideBatteryManagerFactory implements Factory<BatteryManager> {
  private final Provider<Context> contextProvider;

  public SystemServiceModule_ProvideBatteryManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryManager get() {
    // Every call pulls the Context again and re-runs the module method; no manager is held between
    // calls.
    return provideBatteryManager(contextProvider.get());
  }

  public static SystemServiceModule_ProvideBatteryManagerFactory create(
      Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvideBatteryManagerFactory(contextProvider);
  }

  public static BatteryManager provideBatteryManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideBatteryManager(context));
  }
}
