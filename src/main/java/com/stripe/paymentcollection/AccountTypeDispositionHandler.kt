/*
 * Receives an account-type disposition, wraps it in an AccountTypeDispositionAction, and hands
 * that to coordinator.runInState together with the state captured when this handler was built.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.paymentcollection.Disposition

internal class AccountTypeDispositionHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
) : (Disposition<AccountType>) -> Unit {
    override fun invoke(disposition: Disposition<AccountType>) {
        coordinator.runInState(currentState, AccountTypeDispositionAction(disposition, coordinator))
    }
}
