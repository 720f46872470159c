/*
 * Describes a holder of the reader-side transaction state. Event methods report cart display,
 * collection start, success, failure, cancellation, confirmation, completed actions and timeout.
 * Observers read the resulting SimpleTransactionState either as a Flow or as the current value.
 * The states carry what the display needs: the transaction type where one applies, the collected
 * payment, or the error together with a payment that may be resumed.
 */
package com.stripe.transaction.coordinator

import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.transaction.Transaction
import kotlinx.coroutines.flow.Flow

/** The state of the transaction on the reader, which the reader's display follows. */
interface ReaderTransactionRepository {
    /**
     * For observers that follow each change as it happens.
     */
    val stateFlow: Flow<SimpleTransactionState>
    /**
     * The current state, which can be read without collecting the flow.
     */
    val state: SimpleTransactionState

    fun onDisplayCart()

    fun onStartCollect(type: Transaction.Type)

    fun onCollectionSuccess(type: Transaction.Type, collectiblePayment: TransactionCollectiblePayment)

    fun onCancelled()

    /**
     * resumablePayment is null when the failed collection cannot be taken up again; it lands in
     * Failure's field of the same name.
     */
    fun onCollectionFailure(type: Transaction.Type, e: TerminalException, resumablePayment: ResumeablePaymentCollection?)

    fun onConfirmed(type: Transaction.Type, collectiblePayment: TransactionCollectiblePayment)

    fun onActionCompleted(collectiblePayment: TransactionCollectiblePayment)

    fun onTimeout()
}

sealed class SimpleTransactionState {
    /**
     * Null for states not tied to one kind of transaction. Idle, DisplayCart, ActionRequired and
     * ActionCompleted are always null, and Cancelled is null when given null.
     */
    abstract val type: Transaction.Type?

    data object Idle : SimpleTransactionState() {
        override val type: Transaction.Type? = null
    }

    data object DisplayCart : SimpleTransactionState() {
        override val type: Transaction.Type? = null
    }

    data class InProgress(override val type: Transaction.Type) : SimpleTransactionState()

    data class Collected(override val type: Transaction.Type, val payment: TransactionCollectiblePayment) : SimpleTransactionState()

    data class Cancelled(override val type: Transaction.Type?) : SimpleTransactionState()

    data class Failure(
        override val type: Transaction.Type,
        val e: TerminalException,
        val resumablePayment: ResumeablePaymentCollection?,
    ) : SimpleTransactionState()

    data class ActionRequired(val payment: TransactionCollectiblePayment) : SimpleTransactionState() {
        override val type: Transaction.Type? = null
    }

    data class Confirmed(override val type: Transaction.Type, val payment: TransactionCollectiblePayment) : SimpleTransactionState()

    data class ActionCompleted(val payment: TransactionCollectiblePayment) : SimpleTransactionState() {
        override val type: Transaction.Type? = null
    }
}

/** What a transaction collected. */
sealed class TransactionCollectiblePayment {
    /**
     * The only kind of collected payment, so a when over this class needs one branch.
     */
    data class PaymentMethodModel(val paymentIntent: PaymentIntent) : TransactionCollectiblePayment()
}

/** A failed collection that can be taken up again for [paymentIntent]. */
data class ResumeablePaymentCollection(val paymentIntent: PaymentIntent)
