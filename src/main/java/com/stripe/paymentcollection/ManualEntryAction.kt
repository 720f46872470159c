/*
 * Applies the outcome of a manual entry step: a completed result is stored on the context's state
 * machine as manualEntryResult, and a cancel ends payment method collection through
 * cancelPaymentMethodCollectionViaCustomer.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.manualentry.ManualEntryResult
import com.stripe.hardware.paymentcollection.Disposition

internal class ManualEntryAction(
    private val disposition: Disposition<ManualEntryResult>,
    private val context: PaymentCollectionCoordinator.PaymentCollectionContext,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        when (disposition) {
            is Disposition.Completed -> {
                context.paymentCollectionStateMachine.manualEntryResult = disposition.result
            }
            is Disposition.Canceled -> coordinator.cancelPaymentMethodCollectionViaCustomer()
        }
    }
}
