/*
 * Adds the Android-only controller operations (Bluetooth connect, disconnect and scan, serial
 * start and stop, PIN pad button layout) on top of BbposDeviceControllerImpl, which receives every
 * constructor argument unchanged. Each override logs its operation name at debug level and then
 * makes one matching call on the inherited controller, so calls reach the device in the order
 * callers make them. When no extChannelFactory is given, the BbposExternalUsbProxy Factory is
 * used, so external USB channels are wrapped in that proxy.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.hardware.ButtonRect
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope

internal class AndroidBbposDeviceControllerImpl(
    controller: BBDeviceController,
    deviceInfoCache: DeviceInfoCache,
    stackTraceCapabilities: StackTraceCapabilities,
    appScope: CoroutineScope,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    extChannelFactory: BbposExternalUsbChannelFactory = BbposExternalUsbProxy.Factory
) : BbposDeviceControllerImpl(
    controller,
    deviceInfoCache,
    stackTraceCapabilities,
    appScope,
    logger,
    extChannelFactory
) {
    /**
     * Copies the four edges in the order the Rect constructor takes them, so ButtonRect(10, 20,
     * 110, 80) becomes Rect(10, 20, 110, 80).
     */
    private fun ButtonRect.getAndroidRect() = Rect(left, top, right, bottom)

    override fun connectBt(bluetoothDevice: BluetoothDevice) {
        logger.d(message = "connectBT")
        controller.connectBT(bluetoothDevice)
    }

    override fun disconnectBt() {
        logger.d(message = "disconnectBT")
        controller.disconnectBT()
    }

    override fun disconnectSerial() {
        logger.d(message = "disconnectSerial")
        // Disconnecting serial is done by stopping the serial session; no separate disconnect call
        // is made.
        controller.stopSerial()
    }

    override fun setPinPadButtons(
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
        enter: ButtonRect
    ) {
        logger.d(message = "setPinPadButtons")
        // Thirteen fixed key names map to their button rectangles; mapValues builds a new map of
        // Android Rects, and the Hashtable constructor copies those entries into the table passed
        // to the controller.
        controller.setPinPadButtons(
            Hashtable(
                mutableMapOf(
                    "key0" to zero,
                    "key1" to one,
                    "key2" to two,
                    "key3" to three,
                    "key4" to four,
                    "key5" to five,
                    "key6" to six,
                    "key7" to seven,
                    "key8" to eight,
                    "key9" to nine,
                    "backspace" to backspace,
                    "cancel" to cancel,
                    "enter" to enter,
                ).mapValues { it.value.getAndroidRect() }
            )
        )
    }

    override fun startBtScan(deviceName: List<String>?, scanTimeout: Int) {
        logger.d(message = "startBTScan")
        // A null name list is passed through as null rather than as an empty array, and
        // scanTimeout is forwarded without checks.
        controller.startBTScan(deviceName?.toTypedArray(), scanTimeout)
    }

    override fun startSerial() {
        logger.d(message = "startSerial")
        controller.startSerial()
    }

    override fun stopBtScan() {
        logger.d(message = "stopBTScan")
        controller.stopBTScan()
    }
}
