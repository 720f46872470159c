/*
 * Wraps each disposition in a NonCardActionRequiredAction and hands it to coordinator.runInState
 * together with the state captured at construction.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

internal class NonCardActionRequiredHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
) : (Disposition<Unit>) -> Unit {
    override fun invoke(disposition: Disposition<Unit>) {
        coordinator.runInState(
            currentState, NonCardActionRequiredAction(disposition, coordinator)
        )
    }
}
