package com.stripe.stripeterminal.internal.common.enum_

/** Why the SDK disconnected a reader, in more detail than DisconnectReason. */
enum class InternalDisconnectReason {
    UNKNOWN,
}

/** How far a reader connection got. */
enum class ReaderConnectingStage {
    CONNECTING,
}
