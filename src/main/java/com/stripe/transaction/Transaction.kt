package com.stripe.transaction

object Transaction {
    /** What a transaction collects. */
    enum class Type {
        PAYMENT,
        SETUP,
        REFUND,
    }
}
