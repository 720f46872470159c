package com.stripe.cart

import com.stripe.currency.Amount

/**
 * A change applied to an [Item]'s amount, such as an add-on.
 */
data class Modifier(
    val description: String,
    val amount: Amount
)
