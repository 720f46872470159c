/*
 * Turns the outcome of payment method collection into a coordinator or state machine call.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.ApplicationSelectionRequestedResult
import com.stripe.hardware.paymentcollection.DisplayNonCardPaymentMethodsResult
import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.EditTipResult
import com.stripe.hardware.paymentcollection.PaymentMethodCollectionResult

internal class PaymentMethodCollectionAction(
    private val disposition: Disposition<PaymentMethodCollectionResult>,
    private val coordinator: PaymentCollectionCoordinator,
    private val context: PaymentCollectionCoordinator.PaymentCollectionContext,
) : () -> Unit {
    override fun invoke() {
        // A completed result is dispatched on its type: a request to show non-card methods, a
        // request for application selection, or a tip edit that resets the tip selection; any
        // other result type does nothing, while a cancel ends collection through
        // cancelPaymentMethodCollectionViaCustomer.
        when (disposition) {
            is Disposition.Completed -> when (disposition.result) {
                is DisplayNonCardPaymentMethodsResult -> coordinator.displayNonCardPaymentMethods()
                is ApplicationSelectionRequestedResult -> coordinator.requestApplicationSelectionFromCollection()
                is EditTipResult -> context.paymentCollectionStateMachine.resetTipSelection()
                else -> Unit
            }
            is Disposition.Canceled -> coordinator.cancelPaymentMethodCollectionViaCustomer()
        }
    }
}
