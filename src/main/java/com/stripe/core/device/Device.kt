package com.stripe.core.device

import android.os.Build

/** Gives the device's serial number. */
fun interface SerialSupplier {
    fun get(): String
}

/** Who made the device. */
enum class HardwareManufacturer {
    BBPOS,
    VERIFONE,
    UNKNOWN,
}

class HardwareManufacturerFactory {
    /** The maker named by [manufacturer], the device's own by default. */
    fun create(manufacturer: String? = Build.MANUFACTURER): HardwareManufacturer =
        HardwareManufacturer.entries.firstOrNull { it.name.equals(manufacturer, ignoreCase = true) } ?: HardwareManufacturer.UNKNOWN
}
