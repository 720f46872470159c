package com.stripe.paymentcollection.metrics

import com.stripe.hardware.emv.TransactionResult
import com.stripe.paymentcollection.PaymentCollectionData

/** Health metrics of the card choice that co-badged cards offer. */
interface CardChoiceSelectionLogger {
    fun openApplicationSelectionLog(data: PaymentCollectionData)

    fun closeApplicationSelectionLog(data: PaymentCollectionData)

    fun openPaymentConfirmationLog(data: PaymentCollectionData)

    fun closePaymentConfirmationLog(data: PaymentCollectionData)

    fun openTransactionCompletionLog(data: PaymentCollectionData)

    fun closeTransactionCompletionLog(data: PaymentCollectionData)
}

enum class Result {
    SUCCESS,
    FAILURE,
}

/** Why a collection did not succeed. */
enum class CollectionFailureReason {
    CANCELED,
    TIMED_OUT,
    DECLINED,
    UNKNOWN,
}

object DefaultEndToEndEventLogger {
    /** Null for a success; otherwise the first that applies of cancelled, timed out and declined. */
    fun getCollectionFailureReason(data: PaymentCollectionData, result: Result): CollectionFailureReason? = when {
        result == Result.SUCCESS -> null
        data.isCancelled -> CollectionFailureReason.CANCELED
        data.isTimedOut -> CollectionFailureReason.TIMED_OUT
        data.hardwareTransactionResult?.result == TransactionResult.Result.DECLINED -> CollectionFailureReason.DECLINED
        else -> CollectionFailureReason.UNKNOWN
    }
}
