/*
 * Turns the terminal SDK's parameters into request messages for the reader app's API.
 * JackRabbitApiRequestFactory gathers its own builders with those of the payment and setup intent
 * factories, and DefaultJackRabbitApiRequestFactory implements all of them by passing fields into
 * the request constructors. Where a parameter is nullable, the default factory mostly fills the
 * request with a neutral value: an empty string, an empty list or an INVALID enum entry. A few
 * objects, such as offline details, pass through as null. The factory holds no state, so its
 * methods can be called in any order.
 */
package com.stripe.jvmcore.terminal.requestfactories

import com.stripe.currency.Amount
import com.stripe.jvmcore.terminal.requestfactories.payment.PaymentIntentJackRabbitApiFactory
import com.stripe.jvmcore.terminal.requestfactories.setup.SetupIntentJackRabbitApiFactory
import com.stripe.proto.api.sdk.ActivateTerminalRequest
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodRequest
import com.stripe.proto.api.sdk.CancelConfirmPaymentIntentRequest
import com.stripe.proto.api.sdk.CancelConfirmRefundRequest
import com.stripe.proto.api.sdk.CancelConfirmSetupIntentRequest
import com.stripe.proto.api.sdk.CancelPaymentIntentRequest
import com.stripe.proto.api.sdk.CancelSetupIntentRequest
import com.stripe.proto.api.sdk.CollectPaymentMethodRequest
import com.stripe.proto.api.sdk.CollectRefundPaymentMethodRequest
import com.stripe.proto.api.sdk.CollectSetupIntentPaymentMethodRequest
import com.stripe.proto.api.sdk.ConfirmPaymentRequest
import com.stripe.proto.api.sdk.ConfirmRefundRequest
import com.stripe.proto.api.sdk.ConfirmSetupIntentRequest
import com.stripe.proto.api.sdk.CreatePaymentIntentRequest
import com.stripe.proto.api.sdk.CreateSetupIntentRequest
import com.stripe.proto.api.sdk.DiscoverReadersRequest
import com.stripe.proto.api.sdk.GetReaderSettingsRequest
import com.stripe.proto.api.sdk.HandlePaymentIntentNextActionsRequest
import com.stripe.proto.api.sdk.OnPaymentMethodCollectedForPaymentIntentRequest
import com.stripe.proto.api.sdk.ResumeCollectPaymentMethodRequest
import com.stripe.proto.api.sdk.SetReaderSettingsRequest
import com.stripe.proto.model.rest.PaymentIntent as ProtoPaymentIntent
import com.stripe.proto.model.rest.PaymentMethodOptions
import com.stripe.proto.model.rest.SetupIntent as ProtoSetupIntent
import com.stripe.proto.model.sdk.AllowRedisplay
import com.stripe.proto.model.sdk.OfflineBehavior
import com.stripe.proto.model.sdk.OfflineDetails
import com.stripe.proto.model.sdk.PaymentMethod
import com.stripe.stripeterminal.external.models.CreateConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.ReaderSettingsParameters
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SetupIntentCancellationParameters
import com.stripe.stripeterminal.external.models.SetupIntentParameters

/** Builds the requests to the reader app's API from the caller's parameters. */
interface JackRabbitApiRequestFactory : PaymentIntentJackRabbitApiFactory, SetupIntentJackRabbitApiFactory {
    fun discoverReaders(connectionToken: String, location: String?): DiscoverReadersRequest

    fun getReaderSettings(): GetReaderSettingsRequest

    fun setReaderSettings(params: ReaderSettingsParameters): SetReaderSettingsRequest

    fun activateTerminal(token: String, failIfInUse: Boolean): ActivateTerminalRequest

    fun createPaymentIntent(params: PaymentIntentParameters, createConfiguration: CreateConfiguration): CreatePaymentIntentRequest

    fun createSetupIntent(params: SetupIntentParameters, createConfiguration: CreateConfiguration): CreateSetupIntentRequest

    fun collectInteracRefundMethod(
        amount: Amount,
        paymentIntentId: String?,
        chargeId: String?,
        enableCustomerCancellation: Boolean,
    ): CollectRefundPaymentMethodRequest

    fun cancelCollectPaymentMethod(): CancelCollectPaymentMethodRequest

    fun confirmInteracRefund(params: RefundParameters, paymentMethod: PaymentMethod, reason: String): ConfirmRefundRequest

    fun cancelConfirmInteracRefund(): CancelConfirmRefundRequest

    fun collectPaymentMethod(
        amount: Amount,
        skipTipping: Boolean,
        manualEntry: Boolean,
        updatePaymentIntent: Boolean,
        intentId: String?,
        tipEligibleAmount: Amount?,
        computedPriorities: List<PaymentMethodOptions.RoutingPriority>?,
        stripeAccountId: String?,
        offlineDetails: OfflineDetails?,
        enableCustomerCancellation: Boolean,
        paymentIntent: ProtoPaymentIntent?,
        requestDynamicCurrencyConversion: Boolean,
        offlineBehavior: OfflineBehavior?,
        surchargeNotice: String?,
        allowRedisplay: AllowRedisplay?,
    ): CollectPaymentMethodRequest

    fun onPaymentMethodCollectedForPaymentIntent(): OnPaymentMethodCollectedForPaymentIntentRequest

    fun cancelSetupIntentPaymentMethod(): CancelCollectPaymentMethodRequest

    fun collectSetupIntentPaymentMethod(
        intentId: String?,
        enableCustomerCancellation: Boolean,
        manualEntry: Boolean,
        offlineDetails: OfflineDetails?,
        offlineBehavior: OfflineBehavior?,
        allowRedisplay: AllowRedisplay?,
        setupIntent: ProtoSetupIntent,
    ): CollectSetupIntentPaymentMethodRequest

    fun cancelConfirmPaymentIntent(): CancelConfirmPaymentIntentRequest

    fun cancelPaymentIntent(paymentIntentId: String): CancelPaymentIntentRequest

    fun cancelSetupIntent(setupIntentId: String, params: SetupIntentCancellationParameters): CancelSetupIntentRequest

    fun cancelConfirmSetupIntent(): CancelConfirmSetupIntentRequest

    /**
     * Unlike the collect calls, intentId here is not nullable.
     */
    fun resumeCollectPaymentMethod(intentId: String, offlineDetails: OfflineDetails?): ResumeCollectPaymentMethodRequest
}

class DefaultJackRabbitApiRequestFactory : JackRabbitApiRequestFactory {
    /**
     * A null location becomes an empty string, so the request always carries a location field.
     */
    override fun discoverReaders(connectionToken: String, location: String?) = DiscoverReadersRequest(connectionToken, location.orEmpty())

    override fun getReaderSettings() = GetReaderSettingsRequest()

    /**
     * Only textToSpeechViaSpeakers is copied from the parameters into the request.
     */
    override fun setReaderSettings(params: ReaderSettingsParameters) = SetReaderSettingsRequest(params.textToSpeechViaSpeakers)

    override fun activateTerminal(token: String, failIfInUse: Boolean) = ActivateTerminalRequest(token, failIfInUse)

    /**
     * Amount and currency are copied, and each payment method type is sent as its lowercased name,
     * so a type named CARD_PRESENT is sent as card_present.
     */
    override fun createPaymentIntent(params: PaymentIntentParameters, createConfiguration: CreateConfiguration) =
        CreatePaymentIntentRequest(params.amount, params.currency, params.paymentMethodTypes.map { it.name.lowercase() })

    /**
     * A setup intent without a customer is sent with an empty customer string.
     */
    override fun createSetupIntent(params: SetupIntentParameters, createConfiguration: CreateConfiguration) =
        CreateSetupIntentRequest(params.customer.orEmpty())

    /**
     * The Amount is split into its value and currency, and a missing payment intent id or charge
     * id is sent as an empty string.
     */
    override fun collectInteracRefundMethod(amount: Amount, paymentIntentId: String?, chargeId: String?, enableCustomerCancellation: Boolean) =
        CollectRefundPaymentMethodRequest(amount.value, amount.currency, paymentIntentId.orEmpty(), chargeId.orEmpty(), enableCustomerCancellation)

    override fun cancelCollectPaymentMethod() = CancelCollectPaymentMethodRequest()

    /**
     * Mind the order: this request takes the charge id before the payment intent id, the reverse
     * of the collect refund request. Nulls become empty strings, while paymentMethod and reason
     * pass through.
     */
    override fun confirmInteracRefund(params: RefundParameters, paymentMethod: PaymentMethod, reason: String) = ConfirmRefundRequest(
        params.amount, params.currency, params.chargeId.orEmpty(), params.paymentIntentId.orEmpty(), paymentMethod, reason,
    )

    override fun cancelConfirmInteracRefund() = CancelConfirmRefundRequest()

    /**
     * Named arguments map each parameter to the request's snake_case field. tipEligibleAmount
     * keeps only its value, with its currency dropped, and stays null when absent. offlineDetails
     * and paymentIntent also pass through as null. A null offlineBehavior or allowRedisplay
     * becomes its INVALID entry, and null strings and priorities become empty.
     */
    override fun collectPaymentMethod(
        amount: Amount,
        skipTipping: Boolean,
        manualEntry: Boolean,
        updatePaymentIntent: Boolean,
        intentId: String?,
        tipEligibleAmount: Amount?,
        computedPriorities: List<PaymentMethodOptions.RoutingPriority>?,
        stripeAccountId: String?,
        offlineDetails: OfflineDetails?,
        enableCustomerCancellation: Boolean,
        paymentIntent: ProtoPaymentIntent?,
        requestDynamicCurrencyConversion: Boolean,
        offlineBehavior: OfflineBehavior?,
        surchargeNotice: String?,
        allowRedisplay: AllowRedisplay?,
    ) = CollectPaymentMethodRequest(
        amount = amount.value,
        currency = amount.currency,
        skip_tipping = skipTipping,
        manual_entry = manualEntry,
        update_payment_intent = updatePaymentIntent,
        intent_id = intentId.orEmpty(),
        tip_eligible_amount = tipEligibleAmount?.value,
        computed_priorities = computedPriorities.orEmpty(),
        stripe_account_id = stripeAccountId.orEmpty(),
        offline_details = offlineDetails,
        enable_customer_cancellation = enableCustomerCancellation,
        payment_intent = paymentIntent,
        request_dynamic_currency_conversion = requestDynamicCurrencyConversion,
        offline_behavior = offlineBehavior ?: OfflineBehavior.OFFLINE_BEHAVIOR_INVALID,
        surcharge_notice = surchargeNotice.orEmpty(),
        allow_redisplay = allowRedisplay ?: AllowRedisplay.ALLOW_REDISPLAY_INVALID,
    )

    override fun onPaymentMethodCollectedForPaymentIntent() = OnPaymentMethodCollectedForPaymentIntentRequest()

    /**
     * Returns the same message type as cancelCollectPaymentMethod, and the argument-free request
     * carries nothing that tells the two apart.
     */
    override fun cancelSetupIntentPaymentMethod() = CancelCollectPaymentMethodRequest()

    /**
     * Arguments are positional, so their order has to match the request's constructor: id,
     * cancellation flag, manual entry, offline details, offline behavior, redisplay, setup intent.
     * A null behavior or redisplay becomes its INVALID entry, as in collectPaymentMethod, and the
     * setup intent itself is required.
     */
    override fun collectSetupIntentPaymentMethod(
        intentId: String?,
        enableCustomerCancellation: Boolean,
        manualEntry: Boolean,
        offlineDetails: OfflineDetails?,
        offlineBehavior: OfflineBehavior?,
        allowRedisplay: AllowRedisplay?,
        setupIntent: ProtoSetupIntent,
    ) = CollectSetupIntentPaymentMethodRequest(
        intentId.orEmpty(), enableCustomerCancellation, manualEntry, offlineDetails,
        offlineBehavior ?: OfflineBehavior.OFFLINE_BEHAVIOR_INVALID, allowRedisplay ?: AllowRedisplay.ALLOW_REDISPLAY_INVALID, setupIntent,
    )

    override fun cancelConfirmPaymentIntent() = CancelConfirmPaymentIntentRequest()

    /**
     * The id is required and sent as given.
     */
    override fun cancelPaymentIntent(paymentIntentId: String) = CancelPaymentIntentRequest(paymentIntentId)

    /**
     * A missing cancellation reason is sent as an empty string.
     */
    override fun cancelSetupIntent(setupIntentId: String, params: SetupIntentCancellationParameters) =
        CancelSetupIntentRequest(setupIntentId, params.cancellationReason.orEmpty())

    override fun cancelConfirmSetupIntent() = CancelConfirmSetupIntentRequest()

    /**
     * intentId is sent as given, and offlineDetails may stay null.
     */
    override fun resumeCollectPaymentMethod(intentId: String, offlineDetails: OfflineDetails?) =
        ResumeCollectPaymentMethodRequest(intentId, offlineDetails)

    /**
     * A null intent id or return URL is sent as an empty string, while nonCardPaymentMethod,
     * amountSurcharge and offlineDetails stay null when absent.
     */
    override fun confirmPayment(
        paymentIntentId: String?,
        nonCardPaymentMethod: PaymentMethod?,
        amountSurcharge: Long?,
        returnUrl: String?,
        offlineDetails: OfflineDetails?,
    ) = ConfirmPaymentRequest(paymentIntentId.orEmpty(), nonCardPaymentMethod, amountSurcharge, returnUrl.orEmpty(), offlineDetails)

    /**
     * The id is required and is the request's only field.
     */
    override fun handlePaymentIntentNextActions(paymentIntentId: String) = HandlePaymentIntentNextActionsRequest(paymentIntentId)

    /**
     * A null setup intent id becomes an empty string, and offlineDetails passes through.
     */
    override fun confirmSetupIntent(setupIntentId: String?, offlineDetails: OfflineDetails?) =
        ConfirmSetupIntentRequest(setupIntentId.orEmpty(), offlineDetails)
}
