/*
 * Each listener here subclasses HandoffAidlRpcListener and receives either a decoded reply from
 * the reader app or a TerminalException. It passes that on in one of two ways: by completing a
 * CompletableDeferred that a coroutine awaits, or by calling the callbacks it was given. The
 * payment-method listeners all share PaymentMethodCollectionListener and differ only in the
 * isOffline flag they pass. Start and resume collection count a collection as offline exactly when
 * offlineDetails is non-null, while the Interac refund and setup intent listeners always pass
 * false. A CompletableDeferred completes at most once, so a second reply or error on the same
 * listener changes nothing.
 */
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

/**
 * Completes deferred with the settings the reply reports. A reply without a response passes null
 * to controller.getOrDefault, whose fallback then decides the result.
 */
internal class SetReaderSettingsListener(
    private val deferred: CompletableDeferred<ReaderSettings>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<SetReaderSettingsResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<SetReaderSettingsResponse>(adapter, loggerFactory) {
    /**
     * Covers both an undecodable reply and a failed request, and fails the awaiting coroutine with
     * e.
     */
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: SetReaderSettingsResponse) {
        deferred.complete(controller.getOrDefault(result.response?.let { controller.getReaderSettings(it) }))
    }
}

/**
 * Gives the collected method, or the API's error, from a collection reply. A collection made
 * offline has no payment intent online yet, so none goes with the method.
 */
internal open class PaymentMethodCollectionListener(
    private val controller: HandoffReaderController,
    private val isOffline: Boolean,
    private val onPaymentCollected: (PaymentMethodData) -> Unit,
    private val onFailure: (TerminalException) -> Unit,
    adapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<QueryPaymentMethodResponse>(adapter, loggerFactory) {
    /**
     * Failed requests and undecodable replies reach the same onFailure as API errors carried
     * inside the reply, so callers tell them apart only by error code.
     */
    override fun handleException(e: TerminalException) = onFailure(e)

    override fun handleResponseContent(result: QueryPaymentMethodResponse) {
        // An error in the reply wins: when it is present, onPaymentCollected is never called, even
        // if the reply also holds a method.
        val error = result.error
        // with(controller) is needed because newIpData is an extension that only resolves inside
        // HandoffReaderController's scope. It gets isOffline so the controller can build the data
        // for the kind of collection made.
        if (error != null) onFailure(ProtoConverter.toTerminalException(error)) else onPaymentCollected(with(controller) { result.newIpData(isOffline) })
    }
}

/**
 * Interac refunds are always collected as online, so isOffline is fixed at false.
 */
internal class StartInteracRefundListener(
    onPaymentCollected: (PaymentMethodData) -> Unit,
    controller: HandoffReaderController,
    onFailure: (TerminalException) -> Unit,
    adapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : PaymentMethodCollectionListener(controller, false, onPaymentCollected, onFailure, adapter, loggerFactory)

/** Whether the payment intent is updated, and how it may go offline, are the reader app's to apply. */
internal class StartPaymentCollectionListener(
    handoffReaderController: HandoffReaderController,
    intentId: String?,
    updatePaymentIntent: Boolean,
    offlineDetails: OfflineDetails?,
    offlineBehavior: OfflineBehavior?,
    onPaymentCollected: (PaymentMethodData) -> Unit,
    onFailure: (TerminalException) -> Unit,
    protoAdapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : PaymentMethodCollectionListener(handoffReaderController, offlineDetails != null, onPaymentCollected, onFailure, protoAdapter, loggerFactory)

/**
 * Resuming counts as offline exactly when offlineDetails is non-null, the same rule as starting a
 * collection.
 */
internal class ResumeCollectPaymentMethodListener(
    onPaymentCollected: (PaymentMethodData) -> Unit,
    handoffReaderController: HandoffReaderController,
    offlineDetails: OfflineDetails?,
    onFailure: (TerminalException) -> Unit,
    protoAdapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : PaymentMethodCollectionListener(handoffReaderController, offlineDetails != null, onPaymentCollected, onFailure, protoAdapter, loggerFactory)

/**
 * Setup intent collections always pass isOffline as false.
 */
internal class StartSetupIntentPaymentCollectionListener(
    onPaymentCollected: (PaymentMethodData) -> Unit,
    controller: HandoffReaderController,
    onFailure: (TerminalException) -> Unit,
    adapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory,
) : PaymentMethodCollectionListener(controller, false, onPaymentCollected, onFailure, adapter, loggerFactory)

/**
 * Completes with Unit once the reader app replies, without looking at the reply's content.
 */
internal class OnPaymentMethodCollectedListener(
    private val deferred: CompletableDeferred<Unit>,
    adapter: ProtoAdapter<OnPaymentMethodCollectedForPaymentIntentResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<OnPaymentMethodCollectedForPaymentIntentResponse>(adapter, loggerFactory) {
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    // Any reply that decodes counts as acknowledgement.
    override fun handleResponseContent(result: OnPaymentMethodCollectedForPaymentIntentResponse) {
        deferred.complete(Unit)
    }
}

/**
 * Hands the whole decoded print reply to the awaiting coroutine, so the caller reads the print
 * outcome from it.
 */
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
