package com.stripe.stripeterminal.external.models

/** A card reader. */
data class Reader(
    val serialNumber: String? = null,
)

/** How to connect to a reader. */
class ConnectionConfiguration(
    val failIfInUse: Boolean = false,
)

/** Why a reader disconnected. */
enum class DisconnectReason {
    UNKNOWN,
    DISCONNECT_REQUESTED,
    POWERED_OFF,
}
