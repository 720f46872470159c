package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.OnPaymentMethodCollectedForPaymentIntentResponse
import com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse
import com.stripe.proto.api.sdk.QueryPaymentMethodResponse
import com.stripe.proto.api.sdk.SetReaderSettingsResponse
import com.stripe.stripeterminal.external.models.OfflineBehavior
import com.stripe.stripeterminal.external.models.OfflineDetails
import com.stripe.stripeterminal.external.models.ReaderSettings
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import kotlinx.coroutines.CompletableDeferred

/** The collected method, or the API's error, from a collection reply. */
private fun QueryPaymentMethodResponse.deliver(
    controller: HandoffReaderController,
    isOffline: Boolean,
    onPaymentCollected: (PaymentMethodData) -> Unit,
    onFailure: (TerminalException) -> Unit,
) {
    val error = error
    if (error != null) onFailure(ProtoConverter.toTerminalException(error)) else onPaymentCollected(with(controller) { newIpData(isOffline) })
}

internal class SetReaderSettingsListener(
    private val deferred: CompletableDeferred<ReaderSettings>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<SetReaderSettingsResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<SetReaderSettingsResponse>(adapter, loggerFactory) {
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: SetReaderSettingsResponse) {
        deferred.complete(controller.getOrDefault(result.response?.let { controller.getReaderSettings(it) }))
    }
}

internal class StartInteracRefundListener(
    private val onPaymentCollected: (PaymentMethodData) -> Unit,
    private val controller: HandoffReaderController,
    private val onFailure: (TerminalException) -> Unit,
    adapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<QueryPaymentMethodResponse>(adapter, loggerFactory) {
    override fun handleException(e: TerminalException) = onFailure(e)

    override fun handleResponseContent(result: QueryPaymentMethodResponse) =
        result.deliver(controller, isOffline = false, onPaymentCollected, onFailure)
}

/** A collection made offline has no payment intent online yet, so none goes with the method. */
internal class StartPaymentCollectionListener(
    private val handoffReaderController: HandoffReaderController,
    private val intentId: String?,
    private val updatePaymentIntent: Boolean,
    private val offlineDetails: OfflineDetails?,
    private val offlineBehavior: OfflineBehavior?,
    private val onPaymentCollected: (PaymentMethodData) -> Unit,
    private val onFailure: (TerminalException) -> Unit,
    protoAdapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<QueryPaymentMethodResponse>(protoAdapter, loggerFactory) {
    override fun handleException(e: TerminalException) = onFailure(e)

    override fun handleResponseContent(result: QueryPaymentMethodResponse) =
        result.deliver(handoffReaderController, isOffline = offlineDetails != null, onPaymentCollected, onFailure)
}

internal class ResumeCollectPaymentMethodListener(
    private val onPaymentCollected: (PaymentMethodData) -> Unit,
    private val handoffReaderController: HandoffReaderController,
    private val offlineDetails: OfflineDetails?,
    private val onFailure: (TerminalException) -> Unit,
    protoAdapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<QueryPaymentMethodResponse>(protoAdapter, loggerFactory) {
    override fun handleException(e: TerminalException) = onFailure(e)

    override fun handleResponseContent(result: QueryPaymentMethodResponse) =
        result.deliver(handoffReaderController, isOffline = offlineDetails != null, onPaymentCollected, onFailure)
}

internal class StartSetupIntentPaymentCollectionListener(
    private val onPaymentCollected: (PaymentMethodData) -> Unit,
    private val controller: HandoffReaderController,
    private val onFailure: (TerminalException) -> Unit,
    adapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<QueryPaymentMethodResponse>(adapter, loggerFactory) {
    override fun handleException(e: TerminalException) = onFailure(e)

    override fun handleResponseContent(result: QueryPaymentMethodResponse) =
        result.deliver(controller, isOffline = false, onPaymentCollected, onFailure)
}

internal class OnPaymentMethodCollectedListener(
    private val deferred: CompletableDeferred<Unit>,
    adapter: ProtoAdapter<OnPaymentMethodCollectedForPaymentIntentResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<OnPaymentMethodCollectedForPaymentIntentResponse>(adapter, loggerFactory) {
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: OnPaymentMethodCollectedForPaymentIntentResponse) {
        deferred.complete(Unit)
    }
}

internal class PrintToEmbeddedPrinterListener(
    private val callbackFuture: CompletableDeferred<PrintToEmbeddedPrinterResponse>,
    protoAdapter: ProtoAdapter<PrintToEmbeddedPrinterResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<PrintToEmbeddedPrinterResponse>(protoAdapter, loggerFactory) {
    override fun handleException(e: TerminalException) {
        callbackFuture.completeExceptionally(e)
    }

    override fun handleResponseContent(result: PrintToEmbeddedPrinterResponse) {
        callbackFuture.complete(result)
    }
}
