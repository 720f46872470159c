/*
 * Applies the customer's choice from non-card method selection: a completed choice is stored on
 * the coordinator, and a cancel either ends collection or returns to card collection.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class NonCardPaymentMethodAction(
    private val disposition: Disposition<PaymentMethodType>,
    private val coordinator: PaymentCollectionCoordinator,
    private val userInteractionEvent: UserInteractionEvent,
    private val context: PaymentCollectionCoordinator.PaymentCollectionContext,
) : () -> Unit {
    override fun invoke() {
        when (disposition) {
            is Disposition.Completed -> coordinator.selectedNonCardPaymentMethod = disposition.result
            is Disposition.Canceled -> {
                // On cancel, userInteractionEvent must be a
                // PresentNonCardPaymentMethodsSelectionEvent; any other type throws
                // ClassCastException here.
                val event = userInteractionEvent as PresentNonCardPaymentMethodsSelectionEvent
                // Collection is cancelled outright only when isOnlyNonCardPaymentMethodTypes holds
                // for the offered types.
                if (isOnlyNonCardPaymentMethodTypes(event.model.paymentMethodTypes)) {
                    coordinator.cancelPaymentMethodCollectionViaCustomer()
                } else {
                    context.paymentCollectionStateMachine.returnToCardPaymentMethodCollection()
                }
            }
        }
    }
}
