/*
 * Provides a DeviceListenerWrapper from MposAdaptersModule's providesEncryptionHandler, reached
 * through the module's static INSTANCE, and null-checks the result.
 */
package com.stripe.stripeterminal.internal.common.adapter.dagger;

import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MposAdaptersModule_ProvidesEncryptionHandlerFactory implements Factory<DeviceListenerWrapper> {
  @Override
  public DeviceListenerWrapper get() {
    return providesEncryptionHandler();
  }

  public static MposAdaptersModule_ProvidesEncryptionHandlerFactory create() {
    // create() always returns the same holder-stored factory; the factory has no fields, so
    // separate instances would behave identically.
    return InstanceHolder.INSTANCE;
  }

  public static DeviceListenerWrapper providesEncryptionHandler() {
    return Preconditions.checkNotNullFromProvides(MposAdaptersModule.INSTANCE.providesEncryptionHandler());
  }

  private static final class InstanceHolder {
    private static final MposAdaptersModule_ProvidesEncryptionHandlerFactory INSTANCE = new MposAdaptersModule_ProvidesEncryptionHandlerFactory();
  }
}
