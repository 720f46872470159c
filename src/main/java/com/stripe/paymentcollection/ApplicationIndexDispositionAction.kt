/*
 * Applies an application-index disposition. A completed one writes its Int straight to the
 * context's state machine, unlike the account-type action, which goes through the coordinator. A
 * canceled one cancels collection via the customer.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

internal class ApplicationIndexDispositionAction(
    private val disposition: Disposition<Int>,
    private val context: PaymentCollectionContext,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        when (disposition) {
            is Disposition.Completed -> {
                context.paymentCollectionStateMachine.setSelectedApplicationIndex(disposition.result)
            }
            is Disposition.Canceled -> {
                coordinator.cancelPaymentMethodCollectionViaCustomer()
            }
            else -> {}
        }
    }
}
