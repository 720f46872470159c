/*
 * Relays device events from the BBPOS controller to the DeviceListenerWrapper held by the base
 * class. Bluetooth connects, disconnects and scan results go straight to the listener. Serial
 * connects and disconnects are first logged at info level and then forwarded, while a serial reset
 * is only logged. Disconnect reasons are converted to their proto form before delivery.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

/**
 * Forwards Bluetooth and serial callbacks to the listener; the remaining callbacks are ignored.
 */
internal class AndroidBbposDeviceListenerWrapperImpl(
    listener: DeviceListenerWrapper,
    deviceInfoCache: DeviceInfoCache,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : BbposDeviceListenerWrapperImpl(listener, deviceInfoCache, logger) {
    override fun onBTConnected(bluetoothDevice: BluetoothDevice) {
        listener.onBtConnected(bluetoothDevice)
    }

    override fun onBTDisconnected(reason: BBDeviceController.DisconnectReason, message: String) {
        // Only the reason reaches the listener, after conversion with toDisconnectReasonProto; the
        // message string is dropped.
        listener.onBtDisconnected(reason.toDisconnectReasonProto())
    }

    override fun onBTReturnScanResults(devices: MutableList<BluetoothDevice>) {
        // The controller's list is handed on as the same instance, not as a copy.
        listener.onBtReturnScanResults(devices)
    }

    override fun onBTReturnReadRSSIResult(
        result: BBDeviceController.ReadRSSIResult,
        rssi: Int,
        message: String
    ) {
    }

    override fun onBTRequestPairing() {
    }

    override fun onBTScanTimeout() {
    }

    override fun onBTScanStopped() {
    }

    override fun onBTDidUpdateState(oldState: Int, newState: Int) {
    }

    override fun onBarcodeReaderConnected() {
    }

    override fun onBarcodeReaderDisconnected() {
    }

    override fun onReturnBarcode(barcode: String?) {
    }

    override fun onSerialConnected() {
        logger.i("onSerialConnected")
        listener.onSerialConnected()
    }

    override fun onSerialDisconnected(reason: BBDeviceController.DisconnectReason, message: String) {
        // The raw reason and message are recorded as key-value fields, but the listener's call
        // takes no arguments, so neither value reaches it.
        logger.i("onSerialDisconnected", "reason" to reason, "message" to message)
        listener.onSerialDisconnected()
    }

    override fun onSerialReset(reason: BBDeviceController.DisconnectReason, message: String) {
        // The listener is not told of a reset, so any handling rests on the separate disconnect
        // and connect callbacks.
        logger.i("onSerialReset", "reason" to reason, "message" to message)
    }
}
