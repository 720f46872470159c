/*
 * Holds the shared parts of a card-reader link built on the vendor SDK: a base controller, a base
 * listener, and adapters between the SDK's USB channel interfaces and the app's
 * ExternalUsbChannel. The controller base implements only clearStackTrace and leaves the connect,
 * scan, serial and pin-pad commands to subclasses. The small callback classes forward each read,
 * write or disconnect from the app's channel to the SDK's matching interface, mapping the
 * disconnect reason by enum name on the way.
 */
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.SCPExternalUsbChannelInterface
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.core.bbpos.mappers.convert
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.ExternalUsbChannel
import kotlinx.coroutines.CoroutineScope

/** What the reader's firmware can do with crash dumps. */
class StackTraceCapabilities(val canClearStackTrace: Boolean)

/** Drives the reader through the vendor SDK's [controller]; each platform gives the link commands. */
abstract class BbposDeviceControllerImpl(
    protected val controller: BBDeviceController,
    protected val deviceInfoCache: DeviceInfoCache,
    private val stackTraceCapabilities: StackTraceCapabilities,
    protected val appScope: CoroutineScope,
    protected val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    protected val extChannelFactory: BbposExternalUsbChannelFactory,
) : DeviceControllerWrapper {
    override fun clearStackTrace(crashIdHex: String) {
        // Firmware without the capability gets no command, and the call returns without logging
        // anything.
        if (stackTraceCapabilities.canClearStackTrace) {
            logger.d(message = "clearStackTrace", "crashIdHex" to crashIdHex)
            controller.clearStackTrace(crashIdHex)
        }
    }
}

/** Hears the vendor SDK's callbacks and tells [listener]; each platform maps the link events. */
abstract class BbposDeviceListenerWrapperImpl(
    protected val listener: DeviceListenerWrapper,
    protected val deviceInfoCache: DeviceInfoCache,
    protected val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : BBDeviceController.BBDeviceControllerListener

/**
 * Maps each vendor disconnect reason to the SDK's; the when has no else, so a new vendor value
 * makes this fail to compile rather than map silently.
 */
fun BBDeviceController.DisconnectReason.toDisconnectReasonProto(): DisconnectReason = when (this) {
    BBDeviceController.DisconnectReason.USER_REQUESTED -> DisconnectReason.DISCONNECT_REQUESTED
    BBDeviceController.DisconnectReason.POWERED_OFF -> DisconnectReason.POWERED_OFF
    BBDeviceController.DisconnectReason.UNKNOWN -> DisconnectReason.UNKNOWN
}

/** Makes the vendor SDK's USB channel out of the app's. */
fun interface BbposExternalUsbChannelFactory {
    fun create(externalUsbChannel: ExternalUsbChannel): SCPExternalUsbChannelInterface
}

/**
 * Passes the read bytes and the error on unchanged; either may be null.
 */
internal class ReadDataCallback(
    private val callback: SCPExternalUsbChannelInterface.DataCompletionInterface,
) : ExternalUsbChannel.ReadCallback {
    override fun onComplete(data: ByteArray?, error: Exception?) = callback.onComplete(data, error)
}

internal class WriteDataCallback(
    private val callback: SCPExternalUsbChannelInterface.ErrorCompletionInterface,
) : ExternalUsbChannel.WriteCallback {
    override fun onComplete(error: Exception?) = callback.onComplete(error)
}

internal class SetListenerCallback(
    private val listener: SCPExternalUsbChannelInterface.DidDisconnectWithReasonInterface,
) : ExternalUsbChannel.DisconnectListener {
    /**
     * The reason is mapped through convert in Mappers by enum name, which throws
     * IllegalArgumentException if the SDK's enum lacks that name.
     */
    override fun onDisconnect(reason: ExternalUsbChannel.DisconnectReason) = listener.didDisconnectWithReason(reason.convert())
}
