package com.stripe.stripeterminal.internal.common.appinfo

import android.content.Context
import com.stripe.terminal.appinfo.ApplicationInformation
import com.stripe.terminal.appinfo.DeviceUuid
import java.util.UUID

/**
 * Describes this SDK on this device. The device's uuid is made on first use and kept in the
 * application's preferences.
 */
class SdkApplicationInformationFactory(
    private val context: Context,
    private val clientVersion: String,
) {
    fun create(): ApplicationInformation {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val deviceUuid = preferences.getString(DEVICE_UUID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(DEVICE_UUID, it).apply() }
        return ApplicationInformation(CLIENT_TYPE, clientVersion, DeviceUuid(deviceUuid))
    }

    private companion object {
        const val PREFERENCES = "com.stripe.terminal.appinfo"
        const val DEVICE_UUID = "device_uuid"
        const val CLIENT_TYPE = "android"
    }
}
