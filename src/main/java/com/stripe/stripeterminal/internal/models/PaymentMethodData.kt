package com.stripe.stripeterminal.internal.models

import com.stripe.proto.model.rest.PaymentIntent
import com.stripe.proto.model.sdk.PaymentMethod

/** The payment method a collection read: a card's ([ipPaymentMethod]) or another kind's. */
data class PaymentMethodData(
    val ipPaymentMethod: PaymentMethod?,
    val ipPaymentIntent: PaymentIntent?,
    val nonCardPaymentMethod: PaymentMethod? = null,
)
