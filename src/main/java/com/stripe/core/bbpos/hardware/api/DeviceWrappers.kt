package com.stripe.core.bbpos.hardware.api

import android.bluetooth.BluetoothDevice
import com.stripe.hardware.ButtonRect
import com.stripe.stripeterminal.external.models.DisconnectReason

/** The commands the SDK gives a card reader. */
interface DeviceControllerWrapper {
    fun connectBt(bluetoothDevice: BluetoothDevice)

    fun disconnectBt()

    fun startBtScan(deviceName: List<String>?, scanTimeout: Int)

    fun stopBtScan()

    fun startSerial()

    fun disconnectSerial()

    fun setPinPadButtons(
        zero: ButtonRect,
        one: ButtonRect,
        two: ButtonRect,
        three: ButtonRect,
        four: ButtonRect,
        five: ButtonRect,
        six: ButtonRect,
        seven: ButtonRect,
        eight: ButtonRect,
        nine: ButtonRect,
        backspace: ButtonRect,
        cancel: ButtonRect,
        enter: ButtonRect,
    )

    /** Removes the crash dump [crashIdHex] from the reader. */
    fun clearStackTrace(crashIdHex: String)
}

/** The reader's link events, as the SDK hears them; each does nothing unless a listener takes it. */
interface DeviceListenerWrapper {
    fun onBtConnected(bluetoothDevice: BluetoothDevice) {}

    fun onBtDisconnected(reason: DisconnectReason) {}

    fun onBtReturnScanResults(devices: List<BluetoothDevice>) {}

    fun onSerialConnected() {}

    fun onSerialDisconnected() {}
}
