package com.stripe.stripeterminal.internal.common.enum_

/** Why the SDK disconnected a reader, in more detail than DisconnectReason. */
enum class InternalDisconnectReason {
    UNKNOWN,
}

/** How far a reader connection got. */
enum class ReaderConnectingStage {
    CONNECTING,
}

/** How the SDK talks to a reader. */
enum class AdapterType {
    BLUETOOTH,
    USB,
    INTERNET,
    HANDOFF,
    TAP_TO_PAY,
    SIMULATED,
}
