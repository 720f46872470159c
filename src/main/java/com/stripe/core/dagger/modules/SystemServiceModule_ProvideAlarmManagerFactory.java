/*
 * Supplies the Android AlarmManager for injection by asking SystemServiceModule.INSTANCE for it
 * with a Context taken from a provider, and rejecting a null result.
 */
package com.stripe.core.dagger.modules;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final Provider<Context> contextProvider;

  public SystemServiceModule_ProvideAlarmManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    // The Context is fetched on every call and the module method runs again; this factory caches
    // nothing.
    return provideAlarmManager(contextProvider.get());
  }

  public static SystemServiceModule_ProvideAlarmManagerFactory create(
      Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvideAlarmManagerFactory(contextProvider);
  }

  public static AlarmManager provideAlarmManager(Context context) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so no
    // null manager is injected.
    return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideAlarmManager(context));
  }
}
