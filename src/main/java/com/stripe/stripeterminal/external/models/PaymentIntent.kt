package com.stripe.stripeterminal.external.models

/** A payment intent, as the SDK shows it. */
data class PaymentIntent(
    val id: String? = null,
    val status: PaymentIntentStatus? = null,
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
