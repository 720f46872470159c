/*
 * Declares the request builders for confirming a payment intent and handling its next actions.
 * JackRabbitApiRequestFactory extends this interface.
 */
package com.stripe.jvmcore.terminal.requestfactories.payment

import com.stripe.proto.api.sdk.ConfirmPaymentRequest
import com.stripe.proto.api.sdk.HandlePaymentIntentNextActionsRequest
import com.stripe.proto.model.sdk.OfflineDetails
import com.stripe.proto.model.sdk.PaymentMethod

interface PaymentIntentJackRabbitApiFactory {
    /**
     * All five parameters are nullable, so callers may leave out any of them.
     */
    fun confirmPayment(
        paymentIntentId: String?,
        nonCardPaymentMethod: PaymentMethod?,
        amountSurcharge: Long?,
        returnUrl: String?,
        offlineDetails: OfflineDetails?,
    ): ConfirmPaymentRequest

    fun handlePaymentIntentNextActions(paymentIntentId: String): HandlePaymentIntentNextActionsRequest
}
