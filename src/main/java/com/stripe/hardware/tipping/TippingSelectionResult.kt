package com.stripe.hardware.tipping

/** The tip the customer chose, in the currency's smallest unit. */
data class TippingSelectionResult(val tipAmount: Long)
