/*
 * Applies the surcharge consent outcome: a cancel ends collection through
 * cancelPaymentMethodCollectionViaCustomer, while a completed result is stored on the coordinator
 * as completedSurchargeConsent.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult

internal class SurchargeConsentAction(
    private val disposition: Disposition<SurchargeConsentResult>,
    private val coordinator: PaymentCollectionCoordinator,
) : () -> Unit {
    override fun invoke() {
        when (disposition) {
            is Disposition.Canceled -> coordinator.cancelPaymentMethodCollectionViaCustomer()
            is Disposition.Completed -> coordinator.completedSurchargeConsent = disposition.result
        }
    }
}
