/*
 * Turns an account-type disposition into a coordinator call: a completed one passes its
 * AccountType to setSelectedAccountType, and a canceled one cancels collection via the customer.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.paymentcollection.Disposition

internal class AccountTypeDispositionAction(
    private val disposition: Disposition<AccountType>,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        // The else branch leaves any other Disposition variant without effect.
        when (disposition) {
            is Disposition.Completed -> {
                coordinator.setSelectedAccountType(disposition.result)
            }
            is Disposition.Canceled -> {
                coordinator.cancelPaymentMethodCollectionViaCustomer()
            }
            else -> {}
        }
    }
}
