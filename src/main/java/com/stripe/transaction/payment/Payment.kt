package com.stripe.transaction.payment

import com.stripe.proto.api.rest.RequestedPaymentMethod

/** A payment's data for the payment API: [restSource] is what goes into the request. */
abstract class Payment {
    var restSource: RestSource = RestSource()
}

/** The payment method part of a payment API request. */
data class RestSource(
    val transactionCallSite: String? = null,
    val requestedPaymentMethod: RequestedPaymentMethod? = null,
)
