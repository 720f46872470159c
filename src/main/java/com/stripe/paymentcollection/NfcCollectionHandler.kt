/*
 * Wraps each NFC collection disposition in an NfcCollectionAction and passes it to
 * coordinator.runInState with the state captured when this handler was built.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

internal class NfcCollectionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
) : (Disposition<Unit>) -> Unit {
    override fun invoke(disposition: Disposition<Unit>) {
        coordinator.runInState(
            currentState, NfcCollectionAction(disposition, coordinator)
        )
    }
}
