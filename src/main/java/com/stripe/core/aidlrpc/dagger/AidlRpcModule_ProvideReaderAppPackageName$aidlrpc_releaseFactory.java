/*
 * Lets Dagger build the reader app's package name. get fetches the hardware manufacturer from its
 * provider and passes it to AidlRpcModule's provider method, reached through the object's INSTANCE
 * by the JVM name that @JvmName sets; the static method does the same without a factory instance.
 */
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AppPackageName;
import com.stripe.core.device.HardwareManufacturer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AidlRpcModule_ProvideReaderAppPackageName$aidlrpc_releaseFactory implements Factory<AppPackageName.Reader> {
  private final Provider<HardwareManufacturer> hardwareManufacturerProvider;

  public AidlRpcModule_ProvideReaderAppPackageName$aidlrpc_releaseFactory(
      Provider<HardwareManufacturer> hardwareManufacturerProvider) {
    this.hardwareManufacturerProvider = hardwareManufacturerProvider;
  }

  @Override
  public AppPackageName.Reader get() {
    // Each call builds a new AppPackageName.Reader; this class keeps none, and
    // checkNotNullFromProvides throws if the module returns null.
    return provideReaderAppPackageName$aidlrpc_release(hardwareManufacturerProvider.get());
  }

  public static AidlRpcModule_ProvideReaderAppPackageName$aidlrpc_releaseFactory create(
      Provider<HardwareManufacturer> hardwareManufacturerProvider) {
    return new AidlRpcModule_ProvideReaderAppPackageName$aidlrpc_releaseFactory(hardwareManufacturerProvider);
  }

  public static AppPackageName.Reader provideReaderAppPackageName$aidlrpc_release(
      HardwareManufacturer hardwareManufacturer) {
    return Preconditions.checkNotNullFromProvides(AidlRpcModule.INSTANCE.provideReaderAppPackageName$aidlrpc_release(hardwareManufacturer));
  }
}
