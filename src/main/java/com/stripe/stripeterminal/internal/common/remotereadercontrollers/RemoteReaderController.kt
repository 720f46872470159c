/*
 * Defines the set of reader operations the SDK calls, each left abstract for a subclass that talks
 * to the reader its own way, plus a few concrete helpers built on them. Collections such as
 * collectData, startInteracRefund and resumeCollectPaymentMethod report through success and
 * failure callbacks, and collections are cancelled through separate methods. Most other operations
 * block and return their result directly. The cancelConfirm methods report through a Callback
 * instead. assertReaderSettingsIsSupported is the one helper that checks for a connected reader,
 * and subclasses share the protected logger.
 */
package com.stripe.stripeterminal.internal.common.remotereadercontrollers

import com.stripe.currency.Amount
import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsParameters
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsResult
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.api.sdk.ActivateTerminalResponse
import com.stripe.proto.api.sdk.CollectDataRequest
import com.stripe.proto.api.sdk.PrintToEmbeddedPrinterRequest
import com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse
import com.stripe.proto.api.sdk.ReaderSettingsResponse
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.Cart
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.CreateConfiguration
import com.stripe.stripeterminal.external.models.OfflineDetails
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSettings
import com.stripe.stripeterminal.external.models.ReaderSettingsParameters
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SetupIntentCancellationParameters
import com.stripe.stripeterminal.external.models.SetupIntentParameters
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason
import com.stripe.stripeterminal.internal.models.PaymentMethodData

/** What the SDK asks of a reader, whichever way it talks to it. */
abstract class RemoteReaderController(
    protected val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    /** What a data collection read. */
    sealed class CollectedDataResult {
        /**
         * Data the reader collected, kept as the string it sent.
         */
        data class ReaderCollectedDataResult(val collectedData: String) : CollectedDataResult()

        /**
         * Kept as its own subclass, so a when over CollectedDataResult can tell which kind came
         * back.
         */
        data class NfcUidResult(val nfcUid: String) : CollectedDataResult()
    }

    /**
     * Returns its result directly, so the caller waits until there is a result or an exception;
     * cancelCollectInputs is its counterpart.
     */
    abstract fun collectInputs(kmpCollectInputsParameters: KmpCollectInputsParameters): KmpCollectInputsResult

    abstract fun cancelCollectInputs()

    abstract fun clearReaderDisplay()

    abstract fun setReaderDisplay(cart: Cart)

    abstract fun displaySurchargeConsent(amountSurcharge: Long, surchargeConsentNotice: String?)

    abstract fun cancelCollectData()

    /**
     * Gives its outcome through onDataCollected or onFailure rather than a return value.
     */
    abstract fun collectData(
        type: CollectDataRequest.CollectDataType,
        enableCustomerCancellation: Boolean,
        onDataCollected: (CollectedDataResult) -> Unit,
        onFailure: (TerminalException) -> Unit,
    )

    /**
     * disconnectCallback is handed over together with the reader and receives an
     * InternalDisconnectReason.
     */
    abstract fun connectReader(reader: Reader, disconnectCallback: (InternalDisconnectReason) -> Unit)

    abstract fun discoverReaders(connectionToken: String, location: String?, timeoutInSeconds: Int): List<Reader>

    /**
     * Null means no reader is connected, and assertReaderSettingsIsSupported relies on exactly
     * this.
     */
    abstract fun getActiveReader(): Reader?

    abstract fun getReaderSettings(): ReaderSettings

    abstract fun setReaderSettings(params: ReaderSettingsParameters): ReaderSettings

    /**
     * Returns the raw ActivateTerminalResponse proto, not an SDK model, and leaves its conversion
     * to the caller.
     */
    abstract fun onActivateReader(
        reader: Reader,
        connectionToken: String,
        connectionConfiguration: ConnectionConfiguration,
    ): ActivateTerminalResponse

    abstract fun disconnectReader()

    abstract fun onCreatePaymentIntent(
        paymentIntentParameters: PaymentIntentParameters,
        createConfiguration: CreateConfiguration,
    ): PaymentIntent

    abstract fun createSetupIntent(setupIntentParameters: SetupIntentParameters, createConfiguration: CreateConfiguration): SetupIntent

    /**
     * Either id may be null. The collected method arrives as PaymentMethodData, and
     * confirmInteracRefund then takes a proto PaymentMethod, which is the type PaymentMethodData
     * holds.
     */
    abstract fun startInteracRefund(
        amount: Amount,
        chargeId: String?,
        paymentIntentId: String?,
        enableCustomerCancellation: Boolean,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit,
    )

    abstract fun cancelCollectInteracRefundMethod()

    abstract fun confirmInteracRefund(refundParams: RefundParameters, paymentMethod: PaymentMethod, reason: String): Refund

    /**
     * Like cancelConfirmPaymentIntent and cancelConfirmSetupIntent, this reports through a
     * Callback instead of returning.
     */
    abstract fun cancelConfirmInteracRefund(callback: Callback)

    abstract fun cancelCollectPaymentMethod()

    abstract fun onPaymentMethodCollectedForPaymentIntent()

    abstract fun cancelCollectSetupIntentPaymentMethod()

    abstract fun cancelConfirmPaymentIntent(callback: Callback)

    abstract fun cancelPaymentIntent(paymentIntent: PaymentIntent): PaymentIntent

    abstract fun cancelSetupIntent(intent: SetupIntent, params: SetupIntentCancellationParameters): SetupIntent

    abstract fun finishConfirmPayment()

    abstract fun cancelConfirmSetupIntent(callback: Callback)

    abstract fun printToEmbeddedPrinter(request: PrintToEmbeddedPrinterRequest): PrintToEmbeddedPrinterResponse

    abstract fun confirmPayment(paymentIntent: PaymentIntent, amountSurcharge: Long?, returnUrl: String?): PaymentIntent

    abstract fun resumeCollectPaymentMethod(
        intentId: String,
        offlineDetails: OfflineDetails?,
        onPaymentCollected: (PaymentMethodData) -> Unit,
        onFailure: (TerminalException) -> Unit,
    )

    abstract fun confirmSetupIntent(setupIntent: SetupIntent): SetupIntent

    /** Reader settings are read from and written to a connected reader only. */
    fun <T> assertReaderSettingsIsSupported(block: () -> T): T {
        // Checks once, before block runs, so block is never called without an active reader, and
        // its result is returned unchanged.
        if (getActiveReader() == null) {
            // NOT_CONNECTED_TO_READER is the code callers see when settings are used with no
            // reader.
            throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "Reader settings need a connected reader")
        }
        return block()
    }

    /**
     * Overloads the abstract getReaderSettings to convert a settings response. Only
     * text_to_speech_via_speakers is copied, and this body always builds a value.
     */
    fun getReaderSettings(response: ReaderSettingsResponse): ReaderSettings? =
        ReaderSettings(textToSpeechViaSpeakers = response.text_to_speech_via_speakers)

    /** The reader's settings, or the defaults when it gave none. */
    fun getOrDefault(settings: ReaderSettings?): ReaderSettings = settings ?: ReaderSettings(textToSpeechViaSpeakers = false)
}
