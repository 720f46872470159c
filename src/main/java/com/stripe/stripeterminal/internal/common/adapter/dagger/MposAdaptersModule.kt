package com.stripe.stripeterminal.internal.common.adapter.dagger

import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper
import dagger.Module
import dagger.Provides

/**
 * The reader listeners of the firmware stack-trace and encryption handlers. Neither takes the
 * link events of DeviceListenerWrapper: their own reader events are outside this library.
 */
@Module
object MposAdaptersModule {
    @Provides
    fun bindFirmwareStackTraceHandler(): DeviceListenerWrapper = object : DeviceListenerWrapper {}

    @Provides
    fun providesEncryptionHandler(): DeviceListenerWrapper = object : DeviceListenerWrapper {}
}
