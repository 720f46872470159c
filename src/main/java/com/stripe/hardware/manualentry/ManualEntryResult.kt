package com.stripe.hardware.manualentry

/** A card keyed in by hand. */
data class ManualEntryResult(
    val cardNumber: String,
    val expiryMonth: Int,
    val expiryYear: Int,
)
