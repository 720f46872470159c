/*
 * Handles cancellation while a non-card payment method needs customer action; any other
 * disposition throws.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.TransactionResult
import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

internal class NonCardActionRequiredAction(
    private val disposition: Disposition<Unit>,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        if (disposition !is Disposition.Canceled) {
            throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Unexpected event for NonCardPaymentMethodActionRequired state."
            )
        }
        // Completes the pending non-card result with CANCELED and a null second value before
        // collection is cancelled; if the context or that result is null, the safe calls skip this
        // and cancellation still runs.
        coordinator.paymentCollectionContext?.nonCardPaymentMethodResult?.complete(
            TransactionResult(TransactionResult.Result.CANCELED, null)
        )
        coordinator.cancelPaymentMethodCollectionViaCustomer()
    }
}
