package com.stripe.proto.api.rest

/** The payment method that a payment API request asks for. */
sealed class RequestedPaymentMethod {
    /** A card read on the reader: the `card_present` fields. */
    data class RequestedCardPresent(
        val cardPresenceType: String,
        val readMethod: String,
        val encryptedTrack2: String?,
        val emvData: String?,
        val pinType: String?,
        val encryptionKeyId: String?,
    ) : RequestedPaymentMethod()
}
