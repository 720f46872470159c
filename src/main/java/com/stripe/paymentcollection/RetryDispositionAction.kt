/*
 * Maps a Unit disposition to a retry decision: completion carries no data and simply calls
 * setUserRetryRequested on the context's state machine, while cancellation cancels collection via
 * the customer through the coordinator.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

internal class RetryDispositionAction(
    private val disposition: Disposition<Unit>,
    private val context: PaymentCollectionContext,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        when (disposition) {
            is Disposition.Completed -> {
                context.paymentCollectionStateMachine.setUserRetryRequested()
            }
            is Disposition.Canceled -> {
                coordinator.cancelPaymentMethodCollectionViaCustomer()
            }
            else -> {}
        }
    }
}
