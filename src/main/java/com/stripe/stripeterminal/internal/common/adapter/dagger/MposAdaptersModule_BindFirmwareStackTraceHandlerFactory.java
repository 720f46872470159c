/*
 * Supplies a DeviceListenerWrapper from MposAdaptersModule's bindFirmwareStackTraceHandler. The
 * module is reached through its static INSTANCE field, so the factory holds no state and one
 * shared factory serves every caller.
 */
package com.stripe.stripeterminal.internal.common.adapter.dagger;

import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MposAdaptersModule_BindFirmwareStackTraceHandlerFactory implements Factory<DeviceListenerWrapper> {
  @Override
  public DeviceListenerWrapper get() {
    return bindFirmwareStackTraceHandler();
  }

  public static MposAdaptersModule_BindFirmwareStackTraceHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceListenerWrapper bindFirmwareStackTraceHandler() {
    return Preconditions.checkNotNullFromProvides(MposAdaptersModule.INSTANCE.bindFirmwareStackTraceHandler());
  }

  /**
   * The JVM initialises this holder class once, thread-safely, on the first call to create(), so
   * the single factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final MposAdaptersModule_BindFirmwareStackTraceHandlerFactory INSTANCE = new MposAdaptersModule_BindFirmwareStackTraceHandlerFactory();
  }
}
