package com.stripe.cart

import com.stripe.currency.Amount

/**
 * A reduction applied to an [Item].
 */
data class Discount(
    val description: String,
    val amount: Amount
)
