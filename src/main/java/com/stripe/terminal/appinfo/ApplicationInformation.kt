package com.stripe.terminal.appinfo

import kotlin.properties.ReadOnlyProperty

/** What the API is told about the application: client type and version, and the device. */
data class ApplicationInformation(
    val clientType: String,
    val clientVersion: String,
    val deviceUuid: DeviceUuid,
)

@JvmInline
value class DeviceUuid(val value: String)

/** Supplies the ApplicationInformation, as a property delegate. */
interface ApplicationInformationProvider : ReadOnlyProperty<Any?, ApplicationInformation>
