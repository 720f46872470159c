// Stand-in for the card reader vendor SDK's USB channel contract, through which the SDK moves the
// reader's packets over a channel that the app provides.
package com.stripe.bbpos.bbdevice

interface SCPExternalUsbChannelInterface {
    enum class DisconnectReason {
        UNKNOWN,
        DEVICE_DETACHED,
        IO_ERROR,
    }

    fun interface DataCompletionInterface {
        fun onComplete(data: ByteArray?, error: Exception?)
    }

    fun interface ErrorCompletionInterface {
        fun onComplete(error: Exception?)
    }

    fun interface DidDisconnectWithReasonInterface {
        fun didDisconnectWithReason(reason: DisconnectReason)
    }

    fun disconnectWithReason(reason: DisconnectReason)
    fun getPacketSize(): Int
    fun setPacketSize(size: Int)
    fun getPollingIntervalMs(): Int
    fun setPollingIntervalMs(intervalMs: Int)
    fun getProductId(): Int
    fun setProductId(id: Int)
    fun getReadWriteTimeoutMs(): Int
    fun setReadWriteTimeoutMs(timeoutMs: Int)
    fun getVendorId(): Int
    fun setVendorId(id: Int)
    fun readData(onCompleteCallback: DataCompletionInterface)
    fun setListener(listener: DidDisconnectWithReasonInterface?)
    fun writeData(data: ByteArray, onErrorCallback: ErrorCompletionInterface)
}
