/*
 * Binds the coordinator, the current state, the triggering user interaction event and the context,
 * then for each selection disposition builds a NonCardPaymentMethodAction from them and passes it
 * to coordinator.runInState with that state.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class NonCardPaymentMethodHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
    private val userInteractionEvent: UserInteractionEvent,
    private val context: PaymentCollectionCoordinator.PaymentCollectionContext
) : (Disposition<PaymentMethodType>) -> Unit {
    override fun invoke(disposition: Disposition<PaymentMethodType>) {
        coordinator.runInState(
            currentState,
            NonCardPaymentMethodAction(disposition, coordinator, userInteractionEvent, context)
        )
    }
}
