package com.stripe.stripeterminal.internal.common.connectivity

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.enum_.ReaderConnectingStage

/** A change in the reader's connectivity state. */
internal sealed interface ReaderConnectivityEvent {

    /** The reader this event applies to. */
    val reader: Reader

    /** The connection configuration this event applies to. */
    val connectionConfiguration: ConnectionConfiguration

    /** An event indicating the SDK connected to a reader. */
    data class Connected(
        override val reader: Reader,
        override val connectionConfiguration: ConnectionConfiguration,
    ) : ReaderConnectivityEvent

    /** An event indicating the SDK started a new reader connection. */
    data class Connecting(
        override val reader: Reader,
        override val connectionConfiguration: ConnectionConfiguration,
    ) : ReaderConnectivityEvent

    /** An event indicating the SDK disconnected from a reader. */
    data class Disconnected(
        override val reader: Reader,
        override val connectionConfiguration: ConnectionConfiguration,
        val disconnectReason: DisconnectReason,
        val internalDisconnectReason: InternalDisconnectReason? = null,
    ) : ReaderConnectivityEvent

    /** An event indicating the SDK failed to reconnect to a reader after disconnecting. */
    data class ReconnectFailed(
        override val reader: Reader,
        override val connectionConfiguration: ConnectionConfiguration,
        val disconnectReason: DisconnectReason,
    ) : ReaderConnectivityEvent

    /** An event indicating the SDK reconnected to a reader after disconnecting. */
    data class Reconnected(
        override val reader: Reader,
        override val connectionConfiguration: ConnectionConfiguration,
        val disconnectReason: DisconnectReason,
    ) : ReaderConnectivityEvent

    /** An event indicating the SDK is reconnecting to a reader after disconnecting. */
    data class Reconnecting(
        override val connectionConfiguration: ConnectionConfiguration,
        override val reader: Reader,
        val disconnectReason: DisconnectReason,
    ) : ReaderConnectivityEvent


    /** An event indicating the SDK failed to connect to a reader. */
    data class ConnectFailed(
        override val reader: Reader,
        override val connectionConfiguration: ConnectionConfiguration,
        val disconnectReason: DisconnectReason,
        val readerConnectingStage: ReaderConnectingStage,
    ) : ReaderConnectivityEvent
}
