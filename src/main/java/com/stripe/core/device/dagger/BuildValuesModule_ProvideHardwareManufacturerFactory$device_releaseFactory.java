/*
 * Dagger factory for HardwareManufacturerFactory. Each get() calls the module's provider method on
 * the held module instance through the static helper, so every call yields whatever that method
 * returns, a new factory each time.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.HardwareManufacturerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildValuesModule_ProvideHardwareManufacturerFactory$device_releaseFactory implements Factory<HardwareManufacturerFactory> {
  /**
   * The module instance, needed because BuildValuesModule is a class.
   */
  private final BuildValuesModule module;

  public BuildValuesModule_ProvideHardwareManufacturerFactory$device_releaseFactory(BuildValuesModule module) {
    this.module = module;
  }

  @Override
  public HardwareManufacturerFactory get() {
    return provideHardwareManufacturerFactory$device_release(module);
  }

  public static BuildValuesModule_ProvideHardwareManufacturerFactory$device_releaseFactory create(BuildValuesModule module) {
    return new BuildValuesModule_ProvideHardwareManufacturerFactory$device_releaseFactory(module);
  }

  /**
   * Null-checks the result, throwing NullPointerException if the module returned null.
   */
  public static HardwareManufacturerFactory provideHardwareManufacturerFactory$device_release(BuildValuesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHardwareManufacturerFactory$device_release());
  }
}
