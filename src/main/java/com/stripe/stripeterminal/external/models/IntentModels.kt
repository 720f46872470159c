package com.stripe.stripeterminal.external.models

/** A setup intent, as the SDK shows it; one made offline has no [id] yet. */
data class SetupIntent(
    val id: String? = null,
    val status: String? = null,
    val offlineDetails: SetupIntentOfflineDetails? = null,
)

/** How a payment intent made offline was stored. */
data class OfflineDetails(val storedAtMs: Long, val requiresUpload: Boolean)

data class SetupIntentOfflineDetails(val storedAtMs: Long, val requiresUpload: Boolean)

enum class OfflineBehavior {
    PREFER_ONLINE,
    REQUIRE_ONLINE,
    FORCE_OFFLINE,
}

enum class AllowRedisplay {
    UNSPECIFIED,
    LIMITED,
    ALWAYS,
}

data class PaymentIntentParameters(
    val amount: Long,
    val currency: String,
    val paymentMethodTypes: List<PaymentMethodType> = listOf(PaymentMethodType.CARD_PRESENT),
)

data class SetupIntentParameters(val customer: String? = null)

data class SetupIntentCancellationParameters(val cancellationReason: String? = null)

/** Settings for creating an intent. */
data class CreateConfiguration(val offlineBehavior: OfflineBehavior = OfflineBehavior.PREFER_ONLINE)

data class RefundParameters(
    val chargeId: String?,
    val paymentIntentId: String?,
    val amount: Long,
    val currency: String,
)

data class Refund(
    val id: String,
    val amount: Long,
    val currency: String,
    val status: String,
    val chargeId: String?,
)

/** The reader's accessibility settings. */
data class ReaderSettings(val textToSpeechViaSpeakers: Boolean)

data class ReaderSettingsParameters(val textToSpeechViaSpeakers: Boolean)

/** The cart shown on the reader's display. */
data class Cart(val currency: String, val total: Long)
