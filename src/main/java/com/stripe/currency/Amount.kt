package com.stripe.currency

/**
 * A sum of money: [value] in the currency's smallest unit, and the ISO 4217 [currency] code.
 */
data class Amount(
    val value: Long,
    val currency: String
)
