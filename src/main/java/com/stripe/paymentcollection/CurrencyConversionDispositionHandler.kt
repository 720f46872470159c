/*
 * Adapts the Boolean disposition callback into a CurrencyConversionDispositionAction and runs it
 * through coordinator.runInState with the state this handler captured when it was created.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

internal class CurrencyConversionDispositionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
) : (Disposition<Boolean>) -> Unit {
    override fun invoke(disposition: Disposition<Boolean>) {
        coordinator.runInState(
            currentState,
            CurrencyConversionDispositionAction(
                disposition,
                coordinator
            )
        )
    }
}
