/*
 * Builds a card-present refund whose init block replaces the inherited restSource with the
 * interac_present call site and a contactless EMV method carrying the encrypted track 2, key id
 * and EMV data. toString hides those three fields and shows only the encrypted flag.
 */
package com.stripe.transaction.payment

import com.stripe.proto.api.rest.RequestedPaymentMethod

internal data class CotsRefundPayment(
    val encryptedTrack2: String,
    val track2KeyId: String,
    val emvData: String,
    val encrypted: Boolean = true
) : Payment() {

    init {
        this.restSource = restSource.copy(
            transactionCallSite = "interac_present",
            requestedPaymentMethod = RequestedPaymentMethod.RequestedCardPresent(
                cardPresenceType = if (encrypted) "encrypted_emv" else "emv",
                readMethod = "contactless_emv",
                encryptedTrack2 = encryptedTrack2,
                emvData = emvData,
                pinType = "rsa_aes",
                encryptionKeyId = track2KeyId
            )
        )
    }

    override fun toString() =
        "CotsRefundPayment(encryptedTrack2=██, " +
            "track2KeyId=██, " +
            "emvData=██, " +
            "encrypted=$encrypted)"
}
