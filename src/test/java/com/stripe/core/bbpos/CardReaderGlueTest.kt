/*
 * Drives the BBPOS glue through a BBDeviceController whose recorded commands, pin pad buttons and
 * devices in range the tests read back, under Robolectric so Android's Bluetooth and Rect classes
 * work on the JVM. AndroidBbposDeviceControllerImpl turns SDK calls into reader commands and logs
 * each one; AndroidBbposDeviceListenerWrapperImpl passes reader link events on to a
 * DeviceListenerWrapper; BbposExternalUsbProxy adapts an ExternalUsbChannel to the reader's USB
 * interface; other tests cover reader info and firmware crash dumps. JUnit builds a new instance
 * per test, so the log lines, events and recorded commands start empty in each.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.SCPExternalUsbChannelInterface
import com.stripe.core.bbpos.hardware.ReaderInfoController
import com.stripe.core.bbpos.hardware.ReaderStatus
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper
import com.stripe.core.bbpos.hardware.dagger.BbposReaderModule_ProvideReaderInfoHandlerFactory
import com.stripe.core.bbpos.hardware.dagger.BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.core.hardware.reactive.ReaderInfo
import com.stripe.hardware.ButtonRect
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.jvmcore.logging.terminal.log.DefaultLoggerFactory
import com.stripe.jvmcore.logging.terminal.log.TerminalLogger
import com.stripe.loggingmodels.DefaultComponentHealthLogger
import com.stripe.loggingmodels.DefaultStructuredEventLogger
import com.stripe.loggingmodels.LogLevel
import com.stripe.logwriter.LogWriter
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.ExternalUsbChannel
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.dagger.FirmwareStackTraceModule
import com.stripe.time.SystemClock
import com.stripe.uuid.UuidGenerator
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBluetoothDevice

@RunWith(RobolectricTestRunner::class)
class CardReaderGlueTest {
    /**
     * Every log line, whatever its level, as "tag: message", so tests can match both the class
     * that logged and the text.
     */
    private val lines = mutableListOf<String>()
    private val logWriter = object : LogWriter {
        override fun d(tag: String, message: String) { lines += "$tag: $message" }
        override fun i(tag: String, message: String) { lines += "$tag: $message" }
        override fun e(tag: String, message: String, throwable: Throwable?) { lines += "$tag: $message" }
    }
    /**
     * Logs from DEBUG up; the second lambda rethrows whatever it is given.
     */
    private val loggerFactory = DefaultLoggerFactory(logWriter, TerminalLogger({ LogLevel.DEBUG }, { throw it }))
    private val events = mutableListOf<String>()
    private val sdkListener = object : DeviceListenerWrapper {
        override fun onBtConnected(bluetoothDevice: BluetoothDevice) { events += "btConnected ${bluetoothDevice.address}" }
        override fun onBtDisconnected(reason: DisconnectReason) { events += "btDisconnected $reason" }
        override fun onBtReturnScanResults(devices: List<BluetoothDevice>) { events += "scan ${devices.map { it.address }}" }
        override fun onSerialConnected() { events += "serialConnected" }
        override fun onSerialDisconnected() { events += "serialDisconnected" }
    }
    /**
     * Shared by the listener wrapper, the controller and, in one test, ReaderInfoController, so
     * device info written here is what they all see.
     */
    private val cache = DeviceInfoCache()
    private val reader = BBDeviceController(AndroidBbposDeviceListenerWrapperImpl(sdkListener, cache, loggerFactory.create(AndroidBbposDeviceListenerWrapperImpl::class)))
    /**
     * Unconfined starts any coroutine launched in this scope at once in the calling thread, so its
     * work up to the first suspension is done when the call returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val controller = AndroidBbposDeviceControllerImpl(
        reader, cache, StackTraceCapabilities(canClearStackTrace = true), scope, loggerFactory.create(AndroidBbposDeviceControllerImpl::class),
    )
    private val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")

    @Test
    fun drivesTheReaderAndLogsEachCommand() {
        // Makes a scan report this one device.
        reader.devicesInRange = listOf(device)
        controller.startBtScan(listOf("WisePOS"), 30)
        controller.stopBtScan()
        controller.connectBt(device)
        controller.startSerial()
        controller.disconnectSerial()
        controller.disconnectBt()
        controller.startBtScan(null, 5)
        // Key n gets ButtonRect(n, n+1, n+2, n+3); the thirteenth argument is the enter key.
        val keys = List(13) { ButtonRect(it, it + 1, it + 2, it + 3) }
        controller.setPinPadButtons(keys[0], keys[1], keys[2], keys[3], keys[4], keys[5], keys[6], keys[7], keys[8], keys[9], keys[10], keys[11], keys[12])

        assertEquals(
            listOf("startBTScan [WisePOS] 30", "stopBTScan", "connectBT", "startSerial", "stopSerial", "disconnectBT", "startBTScan null 5", "setPinPadButtons"),
            reader.commands,
        )
        // The tenth argument, keys[9], is stored under key9 as Rect(9, 10, 11, 12), and keys[12]
        // lands under enter.
        assertEquals(Rect(9, 10, 11, 12), reader.pinPadButtons["key9"])
        assertEquals(Rect(12, 13, 14, 15), reader.pinPadButtons["enter"])
        assertEquals(13, reader.pinPadButtons.size)
        // The controller logs its own method names, so disconnectSerial appears here while the
        // reader's command list shows stopSerial.
        val controllerLines = lines.filter { it.startsWith("AndroidBbposDeviceControllerImpl") }
        assertEquals(listOf("startBTScan", "stopBTScan", "connectBT", "startSerial", "disconnectSerial", "disconnectBT", "startBTScan", "setPinPadButtons"), controllerLines.map { it.substringAfter(": ") })
    }

    @Test
    fun linkEventsReachTheSdkListener() {
        reader.devicesInRange = listOf(device)
        // Calls the reader directly, so each callback reaches sdkListener only through
        // AndroidBbposDeviceListenerWrapperImpl.
        reader.startBTScan(null, 5)
        reader.connectBT(device)
        reader.disconnectBT()
        reader.startSerial()
        reader.stopSerial()

        assertEquals(
            listOf("scan [00:11:22:33:44:55]", "btConnected 00:11:22:33:44:55", "btDisconnected DISCONNECT_REQUESTED", "serialConnected", "serialDisconnected"),
            events,
        )
        // The reader's POWERED_OFF maps to the SDK's POWERED_OFF.
        assertEquals(DisconnectReason.POWERED_OFF, BBDeviceController.DisconnectReason.POWERED_OFF.toDisconnectReasonProto())
        // A stopped serial link is also logged with its reason and message.
        assert(lines.any { it.endsWith("onSerialDisconnected reason=USER_REQUESTED, message=Serial stopped by the host") })
    }

    @Test
    fun usbChannelCarriesPacketsBothWays() {
        val written = mutableListOf<ByteArray>()
        var disconnectListener: ExternalUsbChannel.DisconnectListener? = null
        var disconnectedWith: ExternalUsbChannel.DisconnectReason? = null
        val channel = object : ExternalUsbChannel {
            // Settings the proxy may change; productId and vendorId are read-only on the channel.
            override var packetSize = 64
            override var pollingIntervalMs = 10
            override val productId = 0x1234
            override var readWriteTimeoutMs = 500
            override val vendorId = 0x5678
            override fun disconnectWithReason(reason: ExternalUsbChannel.DisconnectReason) { disconnectedWith = reason }
            override fun readData(callback: ExternalUsbChannel.ReadCallback) = callback.onComplete(byteArrayOf(1, 2), null)
            override fun setListener(listener: ExternalUsbChannel.DisconnectListener) { disconnectListener = listener }
            override fun writeData(data: ByteArray, callback: ExternalUsbChannel.WriteCallback) { written += data; callback.onComplete(null) }
        }
        val usb = BbposExternalUsbProxy.Factory.create(channel)

        // The last two setters cannot change a read-only channel value, so the getters still
        // return 0x1234 and 0x5678.
        usb.setPacketSize(512); usb.setPollingIntervalMs(20); usb.setReadWriteTimeoutMs(1_000); usb.setProductId(1); usb.setVendorId(2)
        assertEquals(listOf(512, 20, 1_000, 0x1234, 0x5678), listOf(usb.getPacketSize(), usb.getPollingIntervalMs(), usb.getReadWriteTimeoutMs(), usb.getProductId(), usb.getVendorId()))
        var read: ByteArray? = null
        usb.readData { data, _ -> read = data }
        // Starts non-null so the null check below proves the callback ran and reported no error.
        var writeError: Exception? = Exception("not called")
        usb.writeData(byteArrayOf(9)) { writeError = it }
        assertEquals(listOf<Byte>(1, 2), read?.toList())
        assertEquals(listOf(listOf<Byte>(9)), written.map { it.toList() })
        assertEquals(null, writeError)
        // A null listener leaves no listener installed on the channel.
        usb.setListener(null)
        assertEquals(null, disconnectListener)
        var disconnected: SCPExternalUsbChannelInterface.DisconnectReason? = null
        usb.setListener { disconnected = it }
        // A disconnect raised by the channel reaches the proxy's listener as the reason of the
        // same name, and a disconnect asked of the proxy reaches the channel the same way in
        // reverse.
        disconnectListener!!.onDisconnect(ExternalUsbChannel.DisconnectReason.DEVICE_DETACHED)
        usb.disconnectWithReason(SCPExternalUsbChannelInterface.DisconnectReason.IO_ERROR)
        assertEquals(SCPExternalUsbChannelInterface.DisconnectReason.DEVICE_DETACHED to ExternalUsbChannel.DisconnectReason.IO_ERROR, disconnected to disconnectedWith)
    }

    @Test
    fun readerInfoAndStatusComeFromTheirFactories() {
        // Each generated factory takes providers, passed here as lambdas, and get builds the
        // object.
        val statusListener = BbposReaderStatusModule_Companion_ProvideReactiveReaderStatusListenerFactory.create { loggerFactory }.get()
        val handler = BbposReaderModule_ProvideReaderInfoHandlerFactory.create(
            { Schedulers.trampoline() },
            { ReaderInfoController(cache) },
            { statusListener },
            { HealthLoggerBuilder(DefaultComponentHealthLogger(SystemClock, UuidGenerator()) {}) },
            { loggerFactory },
        ).get()
        // Subscribes before any status arrives, so it sees every reader info emitted.
        val infos = handler.readerInfo.test()

        cache.deviceInfo = mapOf("serialNumber" to "WPC-1", "firmwareVersion" to "2.1")
        // The connected status turns the cached device info into one ReaderInfo; the disconnected
        // status after it adds no value.
        statusListener.onReaderStatus(ReaderStatus(connected = true))
        statusListener.onReaderStatus(ReaderStatus(connected = false))

        infos.assertValues(ReaderInfo("WPC-1", "2.1"))
        // A subscriber that joins later gets only the latest status.
        statusListener.readerStatus.test().assertValue(ReaderStatus(connected = false))
    }

    @Test
    fun firmwareCrashDumpsAreReportedWithTheSerialNumberAndCleared() {
        // Its activeReader gives the serial number in the logged report.
        val status = TerminalStatusManager()
        val repository = FirmwareStackTraceModule.provideFirmwareStackTraceRepository(scope)
        // Wires the observer to the repository, logger, controller and status; since the
        // controller was built able to clear stack traces, the report below also makes it send a
        // clear command.
        FirmwareStackTraceModule.provideFirmwareStackTraceObserver(
            scope, repository, DefaultStructuredEventLogger(loggerFactory.create(CardReaderGlueTest::class)), controller, status,
        )
        val handler = FirmwareStackTraceModule.provideHardFaultMessageHandler(loggerFactory)
        status.activeReader = Reader(serialNumber = "WPC-1")

        // In the log line the crash id comes back upper-cased and the last address lower-cased.
        repository.report(handler.parse("1a2b, 100, 8000, FFFFFFF9")!!)

        assert(lines.contains("CardReaderGlueTest: firmware_stack_trace serial_number=WPC-1, crash_id=1A2B, cfsr=100, addr0=8000, addr1=fffffff9")) { lines.toString() }
        // The only command sent is the clear, carrying the crash id.
        assertEquals(listOf("clearStackTrace 1A2B"), reader.commands)
        // Text that is not a dump parses to null.
        assertEquals(null, handler.parse("not a dump"))
    }
}
