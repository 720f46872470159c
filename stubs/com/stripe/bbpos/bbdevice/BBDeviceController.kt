// Stand-in for the card reader vendor SDK's controller (a device that no registry serves): it records
// each command it is given and calls its listener back as a reader would.
package com.stripe.bbpos.bbdevice

import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import java.util.Hashtable

class BBDeviceController(private val listener: BBDeviceControllerListener) {
    enum class DisconnectReason {
        UNKNOWN,
        USER_REQUESTED,
        POWERED_OFF,
    }

    enum class ReadRSSIResult {
        SUCCESS,
        FAIL,
    }

    interface BBDeviceControllerListener {
        fun onBTConnected(bluetoothDevice: BluetoothDevice)
        fun onBTDisconnected(reason: DisconnectReason, message: String)
        fun onBTReturnScanResults(devices: MutableList<BluetoothDevice>)
        fun onBTReturnReadRSSIResult(result: ReadRSSIResult, rssi: Int, message: String)
        fun onBTRequestPairing()
        fun onBTScanTimeout()
        fun onBTScanStopped()
        fun onBTDidUpdateState(oldState: Int, newState: Int)
        fun onBarcodeReaderConnected()
        fun onBarcodeReaderDisconnected()
        fun onReturnBarcode(barcode: String?)
        fun onSerialConnected()
        fun onSerialDisconnected(reason: DisconnectReason, message: String)
        fun onSerialReset(reason: DisconnectReason, message: String)
    }

    /** Each command, with its arguments, in the order given. */
    val commands = mutableListOf<String>()

    /** The readers in Bluetooth range, which a scan finds. */
    var devicesInRange: List<BluetoothDevice> = emptyList()

    var pinPadButtons: Map<String, Rect> = emptyMap()
        private set

    fun connectBT(device: BluetoothDevice) {
        commands += "connectBT"
        // Reports the connection at once, for any device, and never reports a failure, whereas a
        // reader reached over Bluetooth can report it only after the link is made, and the link
        // can fail.
        listener.onBTConnected(device)
    }

    fun disconnectBT() {
        commands += "disconnectBT"
        listener.onBTDisconnected(DisconnectReason.USER_REQUESTED, "Disconnected by the host")
    }

    fun startBTScan(names: Array<String>?, timeoutSeconds: Int) {
        commands += "startBTScan ${names?.toList()} $timeoutSeconds"
        listener.onBTReturnScanResults(devicesInRange.toMutableList())
    }

    fun stopBTScan() {
        commands += "stopBTScan"
        listener.onBTScanStopped()
    }

    fun startSerial() {
        commands += "startSerial"
        listener.onSerialConnected()
    }

    fun stopSerial() {
        commands += "stopSerial"
        listener.onSerialDisconnected(DisconnectReason.USER_REQUESTED, "Serial stopped by the host")
    }

    fun setPinPadButtons(buttons: Hashtable<String, Rect>) {
        commands += "setPinPadButtons"
        pinPadButtons = buttons.toMap()
    }

    fun clearStackTrace(crashIdHex: String) {
        commands += "clearStackTrace $crashIdHex"
    }
}
