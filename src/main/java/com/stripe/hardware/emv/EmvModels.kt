package com.stripe.hardware.emv

/** The account the customer chose to debit. */
enum class AccountType {
    DEFAULT,
    SAVINGS,
    CHEQUE,
    CREDIT,
}

/** How the card hardware ended a transaction, with the card's data when there is some. */
data class TransactionResult(
    val result: Result,
    val data: Map<String, String>?,
) {
    enum class Result {
        APPROVED,
        DECLINED,
        CANCELED,
    }
}
