package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

/**
 * Action object for the "cancel only, but swallow completed" disposition pattern.
 */
internal class CancelOnlyDispositionAction(
    private val disposition: Disposition<Unit>,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        // Completion and any unlisted variants both run nothing, so only a cancel changes
        // anything.
        when (disposition) {
            is Disposition.Completed -> {
                // Nothing to do on completion
            }
            is Disposition.Canceled -> {
                coordinator.cancelPaymentMethodCollectionViaCustomer()
            }
            else -> {}
        }
    }
}
