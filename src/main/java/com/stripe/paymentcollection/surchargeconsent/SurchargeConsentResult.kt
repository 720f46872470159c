package com.stripe.paymentcollection.surchargeconsent

/** The customer's answer to the surcharge notice. */
data class SurchargeConsentResult(val accepted: Boolean, val amountSurcharge: Long)
