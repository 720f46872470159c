/*
 * Dagger factory for the HardwareManufacturer binding. Each get() fetches a
 * HardwareManufacturerFactory from its provider and passes it to the module's provider method. The
 * manufacturer is therefore worked out anew on every call, with nothing cached here.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.HardwareManufacturer;
import com.stripe.core.device.HardwareManufacturerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuildValuesModule_ProvideHardwareManufacturer$device_releaseFactory implements Factory<HardwareManufacturer> {
  /**
   * BuildValuesModule is a class, not an object, so its provider methods need this instance.
   */
  private final BuildValuesModule module;

  private final Provider<HardwareManufacturerFactory> factoryProvider;

  public BuildValuesModule_ProvideHardwareManufacturer$device_releaseFactory(BuildValuesModule module,
      Provider<HardwareManufacturerFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HardwareManufacturer get() {
    return provideHardwareManufacturer$device_release(module, factoryProvider.get());
  }

  public static BuildValuesModule_ProvideHardwareManufacturer$device_releaseFactory create(BuildValuesModule module,
      Provider<HardwareManufacturerFactory> factoryProvider) {
    return new BuildValuesModule_ProvideHardwareManufacturer$device_releaseFactory(module, factoryProvider);
  }

  public static HardwareManufacturer provideHardwareManufacturer$device_release(BuildValuesModule instance, HardwareManufacturerFactory factory) {
    // Throws NullPointerException if the provider method returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideHardwareManufacturer$device_release(factory));
  }
}
