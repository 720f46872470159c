package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.internal.models.PaymentMethodData

/** A payment intent, as the SDK shows it; an intent made offline has no [id] yet. */
data class PaymentIntent(
    val id: String? = null,
    val status: PaymentIntentStatus? = null,
    val amount: Long = 0,
    val currency: String? = null,
    val paymentMethodData: PaymentMethodData? = null,
    val offlineDetails: OfflineDetails? = null,
)

enum class PaymentIntentStatus {
    REQUIRES_PAYMENT_METHOD,
    REQUIRES_CONFIRMATION,
    REQUIRES_ACTION,
    PROCESSING,
    REQUIRES_CAPTURE,
    CANCELED,
    SUCCEEDED,
}

enum class PaymentMethodType {
    CARD_PRESENT,
    INTERAC_PRESENT,
    WECHAT_PAY,
    AFFIRM,
}
