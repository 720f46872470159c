package com.stripe.core.device.dagger

import com.stripe.core.device.HardwareManufacturer
import com.stripe.core.device.HardwareManufacturerFactory
import dagger.Module
import dagger.Provides

/** The device's build values. */
@Module
class BuildValuesModule {
    @Provides
    @JvmName("provideHardwareManufacturerFactory\$device_release")
    internal fun provideHardwareManufacturerFactory() = HardwareManufacturerFactory()

    @Provides
    @JvmName("provideHardwareManufacturer\$device_release")
    internal fun provideHardwareManufacturer(factory: HardwareManufacturerFactory): HardwareManufacturer = factory.create()
}

/** Kept for builders that still set it; it provides nothing. */
@Module
class SdkIntModule
