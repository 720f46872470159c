/*
 * Applies the tipping screen outcome: a completed selection is written to the state machine's
 * tippingSelectionResult, and a cancel ends payment method collection through
 * cancelPaymentMethodCollectionViaCustomer.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.tipping.TippingSelectionResult

internal class TippingDispositionAction(
    private val disposition: Disposition<TippingSelectionResult>,
    private val context: PaymentCollectionCoordinator.PaymentCollectionContext,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        when (disposition) {
            is Disposition.Completed -> context.paymentCollectionStateMachine.tippingSelectionResult = disposition.result
            is Disposition.Canceled -> coordinator.cancelPaymentMethodCollectionViaCustomer()
        }
    }
}
