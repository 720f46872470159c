/*
 * Routes the customer's payment-confirmation answer: a completed disposition hands its
 * PaymentConfirmationResult to the context's state machine, and a canceled one cancels collection
 * through the coordinator.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

internal class PaymentConfirmationDispositionAction(
    private val disposition: Disposition<PaymentConfirmationResult>,
    private val context: PaymentCollectionContext,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        // Other Disposition variants fall to the else branch and change nothing, so only Completed
        // and Canceled have an effect.
        when (disposition) {
            is Disposition.Completed -> {
                context.paymentCollectionStateMachine.setUserPaymentConfirmationResult(
                    disposition.result
                )
            }
            is Disposition.Canceled -> {
                coordinator.cancelPaymentMethodCollectionViaCustomer()
            }
            else -> {}
        }
    }
}
