/*
 * Bridges an Int disposition callback to the coordinator: each call builds an
 * ApplicationIndexDispositionAction from the disposition and the stored context, then passes it
 * with the captured state to runInState.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

internal class ApplicationIndexDispositionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
    private val context: PaymentCollectionContext,
) : (Disposition<Int>) -> Unit {
    override fun invoke(disposition: Disposition<Int>) {
        coordinator.runInState(currentState, ApplicationIndexDispositionAction(disposition, context, coordinator))
    }
}
