/*
 * Turns each PaymentConfirmationResult disposition into a PaymentConfirmationDispositionAction
 * holding the context and coordinator, then submits it via coordinator.runInState.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext

internal class PaymentConfirmationDispositionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
    private val context: PaymentCollectionContext,
) : (Disposition<PaymentConfirmationResult>) -> Unit {
    override fun invoke(disposition: Disposition<PaymentConfirmationResult>) {
        // The state passed is the one captured at construction, not one read at call time, so the
        // coordinator receives the state the handler was built for even if the disposition arrives
        // later.
        coordinator.runInState(
            currentState,
            PaymentConfirmationDispositionAction(disposition, context, coordinator)
        )
    }
}
