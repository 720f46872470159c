/*
 * Receives a manual entry disposition and wraps it in a ManualEntryAction, which it passes to
 * coordinator.runInState along with the state captured at construction; the handler itself changes
 * nothing.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.manualentry.ManualEntryResult
import com.stripe.hardware.paymentcollection.Disposition

internal class ManualEntryHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
    private val context: PaymentCollectionCoordinator.PaymentCollectionContext
) : (Disposition<ManualEntryResult>) -> Unit {
    override fun invoke(disposition: Disposition<ManualEntryResult>) {
        coordinator.runInState(
            currentState,
            ManualEntryAction(disposition, context, coordinator)
        )
    }
}
