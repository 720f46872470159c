/*
 * Wraps each surcharge consent disposition in a SurchargeConsentAction and passes it to
 * coordinator.runInState with the state this handler was created for.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult

internal class SurchargeConsentHandler(
    private val coordinator: PaymentCollectionCoordinator,
    private val currentState: PaymentCollectionState,
) : (Disposition<SurchargeConsentResult>) -> Unit {
    override fun invoke(disposition: Disposition<SurchargeConsentResult>) {
        coordinator.runInState(
            currentState, SurchargeConsentAction(disposition, coordinator)
        )
    }
}
