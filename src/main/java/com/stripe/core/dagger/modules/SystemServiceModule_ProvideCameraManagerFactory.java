/*
 * Supplies the Android CameraManager for injection by passing a provider-supplied Context to
 * SystemServiceModule.INSTANCE and rejecting a null result.
 */
package com.stripe.core.dagger.modules;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideCameraManagerFactory implements Factory<CameraManager> {
  private final Provider<Context> contextProvider;

  public SystemServiceModule_ProvideCameraManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraManager get() {
    // Resolves the Context on each call and asks the module again, so this factory keeps no
    // manager of its own.
    return provideCameraManager(contextProvider.get());
  }

  public static SystemServiceModule_ProvideCameraManagerFactory create(
      Provider<Context> contextProvider) {
    return new SystemServiceModule_ProvideCameraManagerFactory(contextProvider);
  }

  public static CameraManager provideCameraManager(Context context) {
    // Should the module return null, checkNotNullFromProvides throws a NullPointerException rather
    // than return it.
    return Preconditions.checkNotNullFromProvides(SystemServiceModule.INSTANCE.provideCameraManager(context));
  }
}
