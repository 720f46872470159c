/*
 * Relays a Boolean disposition: on completion the Boolean goes unchanged to
 * coordinator.setSelectedDynamicCurrencyConversionCurrency, on cancel collection is canceled via
 * the customer, and other variants are ignored.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition

internal class CurrencyConversionDispositionAction(
    private val disposition: Disposition<Boolean>,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        when (disposition) {
            is Disposition.Completed -> {
                coordinator.setSelectedDynamicCurrencyConversionCurrency(disposition.result)
            }
            is Disposition.Canceled -> {
                coordinator.cancelPaymentMethodCollectionViaCustomer()
            }
            else -> {}
        }
    }
}
