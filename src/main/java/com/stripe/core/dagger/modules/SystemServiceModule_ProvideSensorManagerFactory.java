/*
 * Supplies the Android SensorManager for injection, fetched through SystemServiceModule.INSTANCE
 * with a Context from a provider and checked for null.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final Provider<Context> contextProvider;

  public SystemServiceModule_ProvideSensorManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorManager get() {
    // The Context lookup and the module call both repeat on every call; nothing is cached in this
    // factory.
    return provideSensorManager(contextProvider.get());
  }

  public static SystemServiceModule_ProvideSensorManagerFactory create(
      Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvideSensorManagerFactory(contextProvider);
  }

  public static SensorManager provideSensorManager(Context context) {
    // checkNotNullFromProvides converts a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideSensorManager(context));
  }
}
