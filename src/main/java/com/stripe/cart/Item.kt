package com.stripe.cart

import com.stripe.currency.Amount

/**
 * Object that represents an individual item inside of a cart.
 *
 * An item represents the following:
 * - Its [quantity], which represents the quantity for that particular item.
 * - Its [description], which can be used to represent the name of the item.
 * - Its [amount], which represents the unit amount for that particular item.
 * - [modifiers], which are applied to the item's amount.
 * - Its [discounts], which represents the discounts applied to the item.
 */
data class Item(
    val quantity: Int,
    val description: String,
    val amount: Amount,
    val modifiers: List<Modifier>,
    val discounts: List<Discount>
) {
    /**
     * The description is never printed, which keeps the item name out of this string. The other
     * fields use their own toString.
     */
    override fun toString(): String {
        return "Item(quantity=$quantity, description=\u2588\u2588, amount=$amount, " +
            "modifiers=$modifiers, discounts=$discounts)"
    }
}
