/*
 * Wraps each Unit disposition in a CancelOnlyDispositionAction and passes it to
 * coordinator.runInState with the state captured at construction.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

/**
 * Handler for the "cancel only, but swallow completed" disposition pattern.
 */
internal class CancelOnlyDispositionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
) : (Disposition<Unit>) -> Unit {
    override fun invoke(disposition: Disposition<Unit>) {
        // No context is needed here, because the action only ever calls the coordinator.
        coordinator.runInState(
            currentState,
            CancelOnlyDispositionAction(
                disposition,
                coordinator
            )
        )
    }
}
