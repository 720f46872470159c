/*
 * Entry point for payment method collection dispositions: each one becomes a
 * PaymentMethodCollectionAction built with the coordinator and context, which is passed to
 * coordinator.runInState along with the state fixed at construction.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.PaymentMethodCollectionResult

internal class PaymentMethodCollectionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
    private val context: PaymentCollectionCoordinator.PaymentCollectionContext,
) : (Disposition<PaymentMethodCollectionResult>) -> Unit {
    override fun invoke(disposition: Disposition<PaymentMethodCollectionResult>) {
        coordinator.runInState(
            currentState,
            PaymentMethodCollectionAction(disposition, coordinator, context)
        )
    }
}
