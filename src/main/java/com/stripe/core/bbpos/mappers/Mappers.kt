/*
 * Holds the reader's last reported device information and converts USB disconnect reasons between
 * the vendor SDK and the app by matching constant names; valueOf throws IllegalArgumentException
 * when the other enum lacks the name.
 */
package com.stripe.core.bbpos.mappers

import com.stripe.bbpos.bbdevice.SCPExternalUsbChannelInterface
import com.stripe.stripeterminal.external.models.ExternalUsbChannel

/** The reader's last reported device information. */
class DeviceInfoCache {
    @Volatile
    var deviceInfo: Map<String, String> = emptyMap()
}

fun SCPExternalUsbChannelInterface.DisconnectReason.convert(): ExternalUsbChannel.DisconnectReason =
    ExternalUsbChannel.DisconnectReason.valueOf(name)

fun ExternalUsbChannel.DisconnectReason.convert(): SCPExternalUsbChannelInterface.DisconnectReason =
    SCPExternalUsbChannelInterface.DisconnectReason.valueOf(name)
