// Stand-in for the reader's own payment app (a host program on the reader): a bound service that
// decodes each hand-off request and computes its reply from it and from what earlier requests
// left (intents, settings, the session), and pushes updates when told to.
package com.stripe.readerapp

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpc.IAidlRpcCallback
import com.stripe.core.aidlrpc.IAidlRpcService
import com.stripe.proto.api.sdk.*
import com.stripe.proto.model.rest.ApiError
import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.proto.model.rest.Refund
import com.stripe.proto.model.rest.SetupIntent
import com.stripe.proto.model.sdk.PaymentMethod

class HandoffServiceStandIn : Service() {
    /** The reader that this app runs on. */
    var serialNumber = "STANDIN-READER-1"

    /** Each request's method, with the session token it carried. */
    val requests = mutableListOf<Pair<String, String?>>()

    private var session: String? = null
    private var textToSpeech = false
    private var nextId = 1
    private val paymentIntents = mutableMapOf<String, PaymentIntent>()
    private val setupIntents = mutableMapOf<String, SetupIntent>()
    private val updateListeners = mutableMapOf<String, IAidlRpcCallback>()

    override fun onBind(intent: Intent): IBinder = binder

    /** Pushes [message] to the listener of [descriptor] as the update [method]. */
    fun push(descriptor: String, method: String, message: Message<*, *>) {
        updateListeners[descriptor]?.onUpdate(method, message.encode())
    }

    private fun id(prefix: String) = "${prefix}_${nextId++}"

    private fun missing(id: String) = ApiError(code = "resource_missing", message = "No such intent: $id")

    private fun <T : Message<*, *>> ProtoAdapter<T>.read(bytes: ByteArray) = decode(bytes)

    private val binder = object : IAidlRpcService.Stub() {
        override fun request(descriptor: String, method: String, sessionToken: String?, payload: ByteArray, callback: IAidlRpcCallback) {
            requests += method to sessionToken
            val reply = try {
                answer(method, payload)
            } catch (e: IllegalArgumentException) {
                return callback.onError(e.message)
            }
            callback.onResponse(reply.encode())
        }

        override fun setUpdateListener(descriptor: String, listener: IAidlRpcCallback?) {
            if (listener == null) updateListeners.remove(descriptor) else updateListeners[descriptor] = listener
        }
    }

    /**
     * Every collection succeeds at once with the same brand and last four digits, and no customer
     * is at the reader, whereas a payment app on a real reader waits for a card to be presented
     * and may end in failure or cancellation.
     */
    private fun collected(type: String, intent: PaymentIntent?) = QueryPaymentMethodResponse(
        payment_method = PaymentMethod(id = id("pm"), type = type, brand = "visa", last4 = "4242"),
        payment_intent = intent,
    )

    private fun answer(method: String, payload: ByteArray): Message<*, *> = when (method) {
        "GET_CONNECTION_TOKEN" -> GetConnectionTokenResponse(connection_token = id("pst"))
        "DISCOVER_READERS" -> {
            require(DiscoverReadersRequest.ADAPTER.read(payload).connection_token.isNotEmpty()) { "A connection token is needed" }
            DiscoverReadersResponse(discovered_readers = listOf(DiscoveredReader(serial_number = serialNumber, device_type = "handoff")))
        }
        "ACTIVATE_TERMINAL" -> {
            val request = ActivateTerminalRequest.ADAPTER.read(payload)
            require(request.connection_token.isNotEmpty()) { "A connection token is needed" }
            session = "session_for_${request.connection_token}"
            ActivateTerminalResponse(session_token = session!!, serial_number = serialNumber)
        }
        "GET_READER_SETTINGS" -> GetReaderSettingsResponse(response = ReaderSettingsResponse(textToSpeech))
        "SET_READER_SETTINGS" -> {
            textToSpeech = SetReaderSettingsRequest.ADAPTER.read(payload).text_to_speech_via_speakers
            SetReaderSettingsResponse(response = ReaderSettingsResponse(textToSpeech))
        }
        "CREATE_JACK_RABBIT_PAYMENT_INTENT" -> {
            val request = CreatePaymentIntentRequest.ADAPTER.read(payload)
            if (request.amount <= 0) {
                CreatePaymentIntentResponse(error = ApiError(code = "amount_too_small", message = "Amount must be positive"))
            } else {
                val intent = PaymentIntent(id = id("pi"), amount = request.amount, currency = request.currency, status = "requires_payment_method")
                paymentIntents[intent.id] = intent
                CreatePaymentIntentResponse(payment_intent = intent)
            }
        }
        "CREATE_JACK_RABBIT_SETUP_INTENT" -> {
            val intent = SetupIntent(id = id("seti"), status = "requires_payment_method")
            setupIntents[intent.id] = intent
            CreateSetupIntentResponse(setup_intent = intent)
        }
        "COLLECT_PAYMENT_METHOD", "RESUME_COLLECT_PAYMENT_METHOD" -> {
            val intentId = if (method == "COLLECT_PAYMENT_METHOD") {
                CollectPaymentMethodRequest.ADAPTER.read(payload).intent_id
            } else {
                ResumeCollectPaymentMethodRequest.ADAPTER.read(payload).intent_id
            }
            val intent = paymentIntents[intentId]?.copy(status = "requires_confirmation")
            if (intent == null) {
                QueryPaymentMethodResponse(error = missing(intentId))
            } else {
                paymentIntents[intentId] = intent
                collected("card_present", intent)
            }
        }
        "COLLECT_REFUND_PAYMENT_METHOD" -> {
            require(CollectRefundPaymentMethodRequest.ADAPTER.read(payload).amount > 0) { "A refund needs an amount" }
            collected("interac_present", null)
        }
        "COLLECT_SETUP_INTENT_PAYMENT_METHOD" -> {
            val intentId = CollectSetupIntentPaymentMethodRequest.ADAPTER.read(payload).intent_id
            if (setupIntents.containsKey(intentId)) collected("card_present", null) else QueryPaymentMethodResponse(error = missing(intentId))
        }
        "CONFIRM_REFUND" -> {
            val request = ConfirmRefundRequest.ADAPTER.read(payload)
            ConfirmInteracRefundResponse(
                refund = Refund(id = id("re"), amount = request.amount, currency = request.currency, status = "succeeded", charge = request.charge_id),
            )
        }
        "CONFIRM_PAYMENT" -> {
            val request = ConfirmPaymentRequest.ADAPTER.read(payload)
            val intent = paymentIntents[request.payment_intent_id]
            if (intent == null) {
                ConfirmPaymentResponse(error = missing(request.payment_intent_id))
            } else {
                // A card payment completes here; any other method asks the customer to act first.
                val status = if (request.payment_method?.type == "card_present") "requires_capture" else "requires_action"
                ConfirmPaymentResponse(payment_intent = intent.copy(status = status).also { paymentIntents[it.id] = it })
            }
        }
        "HANDLE_PAYMENT_INTENT_NEXT_ACTIONS" -> {
            val intentId = HandlePaymentIntentNextActionsRequest.ADAPTER.read(payload).payment_intent_id
            val intent = paymentIntents[intentId]
            if (intent == null) {
                QueryPaymentIntentNextActionsResponse(next_actions_error = QueryPaymentIntentNextActionsResponse.NextActionsError("resource_missing", intentId))
            } else {
                QueryPaymentIntentNextActionsResponse(payment_intent = intent.copy(status = "succeeded").also { paymentIntents[it.id] = it })
            }
        }
        "CANCEL_PAYMENT_INTENT" -> {
            val intentId = CancelPaymentIntentRequest.ADAPTER.read(payload).payment_intent_id
            paymentIntents[intentId]?.copy(status = "canceled")?.let { paymentIntents[intentId] = it; CancelPaymentIntentResponse(payment_intent = it) }
                ?: CancelPaymentIntentResponse(error = missing(intentId))
        }
        "CONFIRM_SETUP_INTENT" -> {
            val intentId = ConfirmSetupIntentRequest.ADAPTER.read(payload).setup_intent_id
            setupIntents[intentId]?.copy(status = "succeeded")?.let { setupIntents[intentId] = it; ConfirmSetupIntentResponse(setup_intent = it) }
                ?: ConfirmSetupIntentResponse(error = missing(intentId))
        }
        "CANCEL_SETUP_INTENT" -> {
            val intentId = CancelSetupIntentRequest.ADAPTER.read(payload).setup_intent_id
            setupIntents[intentId]?.copy(status = "canceled")?.let { setupIntents[intentId] = it; CancelSetupIntentResponse(setup_intent = it) }
                ?: CancelSetupIntentResponse(error = missing(intentId))
        }
        "COLLECT_DATA" -> when (CollectDataRequest.ADAPTER.read(payload).type) {
            CollectDataRequest.CollectDataType.NFC_UID -> QueryCollectDataResponse(nfc_uid = "04A224B2C35E80")
            CollectDataRequest.CollectDataType.MAGSTRIPE -> QueryCollectDataResponse(collected_data = "%B4242424242424242^DOE/JANE^2812?")
            CollectDataRequest.CollectDataType.COLLECT_DATA_TYPE_INVALID ->
                QueryCollectDataResponse(error = ApiError(code = "invalid_request", message = "No data type"))
        }
        "PRINT_TO_EMBEDDED_PRINTER" -> if (PrintToEmbeddedPrinterRequest.ADAPTER.read(payload).text.isEmpty()) {
            PrintToEmbeddedPrinterResponse(failure = PrintToEmbeddedPrinterResponse.PrintFailure(reason = PrintToEmbeddedPrinterResponse.PrintFailure.Reason.REASON_GENERIC_FAILURE))
        } else {
            PrintToEmbeddedPrinterResponse(success = PrintToEmbeddedPrinterResponse.PrintSuccess())
        }
        "CANCEL_COLLECT", "CANCEL_REFUND_COLLECT", "CANCEL_SETUP_INTENT_COLLECT" -> CancelCollectPaymentMethodResponse()
        "CANCEL_CONFIRM_PAYMENT_INTENT" -> CancelConfirmPaymentIntentResponse()
        "CANCEL_CONFIRM_SETUP_INTENT" -> CancelConfirmSetupIntentResponse()
        "CANCEL_CONFIRM_REFUND" -> CancelConfirmInteracRefundResponse()
        "CANCEL_COLLECT_DATA" -> CancelCollectDataResponse()
        "ON_PAYMENT_INTENT_UPDATED" -> OnPaymentMethodCollectedForPaymentIntentResponse()
        else -> throw IllegalArgumentException("Unknown method $method")
    }
}
