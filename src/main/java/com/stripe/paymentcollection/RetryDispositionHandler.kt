/*
 * Wraps each Unit disposition in a RetryDispositionAction with the stored context and coordinator,
 * and passes it to coordinator.runInState along with the state captured at construction.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

internal class RetryDispositionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
    private val context: PaymentCollectionContext,
) : (Disposition<Unit>) -> Unit {
    override fun invoke(disposition: Disposition<Unit>) {
        coordinator.runInState(currentState, RetryDispositionAction(disposition, context, coordinator))
    }
}
