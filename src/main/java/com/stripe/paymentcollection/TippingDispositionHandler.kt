/*
 * Wraps each tipping disposition in a TippingDispositionAction, built with the context and
 * coordinator, and hands it to coordinator.runInState with the state captured when the handler was
 * constructed.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.tipping.TippingSelectionResult

internal class TippingDispositionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
    private val context: PaymentCollectionCoordinator.PaymentCollectionContext
) : (Disposition<TippingSelectionResult>) -> Unit {
    override fun invoke(disposition: Disposition<TippingSelectionResult>) {
        coordinator.runInState(
            currentState, TippingDispositionAction(disposition, context, coordinator)
        )
    }
}
