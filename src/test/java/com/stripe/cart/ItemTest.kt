/*
 * Checks that an Item's string form hides its description while showing its other fields.
 */
package com.stripe.cart

import com.stripe.currency.Amount
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemTest {
    @Test
    fun toStringHidesTheDescription() {
        val item = Item(2, "secret name", Amount(150, "usd"), emptyList(), listOf(Discount("promo", Amount(50, "usd"))))

        // The 11-character description prints as two full-block characters, while the discount's
        // description stays readable.
        assertEquals(
            "Item(quantity=2, description=\u2588\u2588, amount=Amount(value=150, currency=usd), modifiers=[], " +
                "discounts=[Discount(description=promo, amount=Amount(value=50, currency=usd))])",
            item.toString()
        )
    }
}
