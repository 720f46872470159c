/*
 * Adapts a Stripe ExternalUsbChannel to the SCPExternalUsbChannelInterface that the BBPOS library
 * drives. The companion Factory creates one proxy for each channel and is the default factory used
 * by AndroidBbposDeviceControllerImpl. Packet size, polling interval and read/write timeout are
 * read and written straight through to the channel's properties. Vendor and product ids can be
 * read, but their setters do nothing. Read, write and disconnect-listener callbacks are wrapped in
 * adapter classes before they reach the channel, and library disconnect reasons are mapped with
 * convert().
 */
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.SCPExternalUsbChannelInterface
import com.stripe.core.bbpos.mappers.convert
import com.stripe.stripeterminal.external.models.ExternalUsbChannel

internal class BbposExternalUsbProxy(private val externalUsbChannel: ExternalUsbChannel) :
    SCPExternalUsbChannelInterface {
    companion object Factory : BbposExternalUsbChannelFactory {
        override fun create(
            externalUsbChannel: ExternalUsbChannel
        ): SCPExternalUsbChannelInterface {
            return BbposExternalUsbProxy(externalUsbChannel)
        }
    }

    override fun disconnectWithReason(reason: SCPExternalUsbChannelInterface.DisconnectReason) {
        // The library's reason enum is mapped with convert() because the channel expects its own
        // reason type.
        externalUsbChannel.disconnectWithReason(reason.convert())
    }

    override fun getPacketSize() = externalUsbChannel.packetSize

    override fun getPollingIntervalMs() = externalUsbChannel.pollingIntervalMs

    override fun getProductId() = externalUsbChannel.productId

    override fun getReadWriteTimeoutMs() = externalUsbChannel.readWriteTimeoutMs

    override fun getVendorId() = externalUsbChannel.vendorId

    override fun readData(onCompleteCallback: SCPExternalUsbChannelInterface.DataCompletionInterface) {
        // The library callback is wrapped in ReadDataCallback so that the channel receives a
        // callback of its own type.
        externalUsbChannel.readData(ReadDataCallback(onCompleteCallback))
    }

    override fun setListener(listener: SCPExternalUsbChannelInterface.DidDisconnectWithReasonInterface?) {
        // A null listener is ignored, so any listener already set on the channel stays in place
        // and is not cleared.
        listener?.let {
            externalUsbChannel.setListener(SetListenerCallback(it))
        }
    }

    override fun setPacketSize(size: Int) {
        externalUsbChannel.packetSize = size
    }

    override fun setPollingIntervalMs(intervalMs: Int) {
        externalUsbChannel.pollingIntervalMs = intervalMs
    }

    override fun setProductId(id: Int) {
        // No-op. The product id is taken from the external channel.
    }

    override fun setReadWriteTimeoutMs(timeoutMs: Int) {
        externalUsbChannel.readWriteTimeoutMs = timeoutMs
    }

    override fun setVendorId(id: Int) {
        // No-op. The vendor id is taken from the external channel.
    }

    override fun writeData(
        data: ByteArray,
        onErrorCallback: SCPExternalUsbChannelInterface.ErrorCompletionInterface
    ) {
        // The bytes go to the channel unchanged, and only the error callback is wrapped for the
        // channel.
        externalUsbChannel.writeData(data, WriteDataCallback(onErrorCallback))
    }
}
