/*
 * Holds one collection's PaymentCollectionData, replacing it with a copy on each change, plus the
 * manual entry, tip and retry answers. Three methods send the customer back: the tip reset shows
 * the tip prompt again, while a retry request and a return to card collection both show the card
 * prompt through present.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.manualentry.ManualEntryResult
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.hardware.tipping.TippingSelectionResult

/**
 * Keeps what the customer chose during one collection, in [data]; answers that send the customer
 * back to a prompt show it again through [present].
 */
internal class PaymentCollectionStateMachine(
    var data: PaymentCollectionData,
    private val present: (UserInteractionEvent) -> Unit,
) {
    var manualEntryResult: ManualEntryResult? = null
    var tippingSelectionResult: TippingSelectionResult? = null
    var retryRequested = false
        private set

    fun setSelectedApplicationIndex(index: Int) {
        data = data.copy(selectedApplicationIndex = index)
    }

    fun setUserPaymentConfirmationResult(result: PaymentConfirmationResult) {
        data = data.copy(
            userPaymentConfirmationStatus = when (result) {
                PaymentConfirmationResult.CONFIRMED -> UserPaymentConfirmationStatus.Completed
                PaymentConfirmationResult.CHANGE_APPLICATION -> UserPaymentConfirmationStatus.ChangeApplication
            }
        )
    }

    /**
     * Clears the earlier tip before the tip prompt is shown again, so the answer to the new prompt
     * replaces it.
     */
    fun resetTipSelection() {
        tippingSelectionResult = null
        present(PresentTippingSelectionEvent)
    }

    fun setUserRetryRequested() {
        // Set before the card prompt is shown, and only ever set to true here, so it stays true
        // for the rest of the collection.
        retryRequested = true
        present(PresentPaymentMethodCollectionEvent)
    }

    fun returnToCardPaymentMethodCollection() {
        present(PresentPaymentMethodCollectionEvent)
    }
}
