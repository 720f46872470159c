/*
 * Handles the disposition for the NFC collection prompt, where cancellation is the only expected
 * outcome.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

internal class NfcCollectionAction(
    private val disposition: Disposition<Unit>,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        // Any disposition other than Canceled, Completed included, throws TerminalException with
        // UNEXPECTED_SDK_ERROR, so the cancel call below is not reached for it.
        if (disposition !is Disposition.Canceled) {
            throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Unexpected event for PresentNfcCollectionEvent state."
            )
        }
        coordinator.cancelPaymentMethodCollectionViaCustomer()
    }
}
