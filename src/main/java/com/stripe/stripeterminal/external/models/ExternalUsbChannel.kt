package com.stripe.stripeterminal.external.models

/** A USB connection to a reader that the app opens and hands to the SDK, which sends packets over it. */
interface ExternalUsbChannel {
    var packetSize: Int
    var pollingIntervalMs: Int
    val productId: Int
    var readWriteTimeoutMs: Int
    val vendorId: Int

    enum class DisconnectReason {
        UNKNOWN,
        DEVICE_DETACHED,
        IO_ERROR,
    }

    fun interface ReadCallback {
        fun onComplete(data: ByteArray?, error: Exception?)
    }

    fun interface WriteCallback {
        fun onComplete(error: Exception?)
    }

    fun interface DisconnectListener {
        fun onDisconnect(reason: DisconnectReason)
    }

    fun disconnectWithReason(reason: DisconnectReason)

    fun readData(callback: ReadCallback)

    fun setListener(listener: DisconnectListener)

    fun writeData(data: ByteArray, callback: WriteCallback)
}
