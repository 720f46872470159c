/*
 * Keeps the current reader transaction state in one state flow and moves it in response to
 * lifecycle callbacks: display cart, collect start, collection success or failure, cancel,
 * confirm, action completion and timeout. Each callback logs its arguments, then publishes a new
 * state through setState, which logs the state before writing it. Collectors of stateFlow and
 * readers of state therefore see the same latest value. reset returns to Idle without logging.
 */
package com.stripe.transaction.coordinator

import com.stripe.jvmcore.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.transaction.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class DefaultReaderTransactionRepository(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : ReaderTransactionRepository {
    /**
     * Starts at Idle. A state flow conflates equal values, so setting a state equal to the current
     * one emits nothing new to collectors.
     */
    private val _simpleTransactionStateFlow: MutableStateFlow<SimpleTransactionState> = MutableStateFlow(
        SimpleTransactionState.Idle,
    )
    /**
     * Read-only view, so only this class can change the state.
     */
    override val stateFlow: Flow<SimpleTransactionState> = _simpleTransactionStateFlow.asStateFlow()

    override val state: SimpleTransactionState
        get() = _simpleTransactionStateFlow.value

    /**
     * Every callback funnels through here, so each transition is logged at info level before
     * observers see it.
     */
    private fun setState(state: SimpleTransactionState) {
        logger.i("setState", "state" to state)
        _simpleTransactionStateFlow.value = state
    }

    override fun onDisplayCart() {
        logger.d("onDisplayCart")
        setState(SimpleTransactionState.DisplayCart)
    }

    override fun onStartCollect(type: Transaction.Type) {
        logger.d("onStartCollect", "type" to type)
        setState(SimpleTransactionState.InProgress(type))
    }

    override fun onCollectionSuccess(
        type: Transaction.Type,
        collectiblePayment: TransactionCollectiblePayment,
    ) {
        logger.d("onCollectionSuccess", "type" to type, "collectiblePayment" to collectiblePayment)
        setState(SimpleTransactionState.Collected(type, collectiblePayment))
    }

    override fun onCancelled() {
        logger.d("onCancelled")
        // Cancelled takes its type from whatever state is current, so after onStartCollect(type)
        // it carries that same type.
        setState(SimpleTransactionState.Cancelled(state.type))
    }

    override fun onCollectionFailure(
        type: Transaction.Type,
        e: TerminalException,
        resumablePayment: ResumeablePaymentCollection?,
    ) {
        logger.e("onCollectionFailure", e, "type" to type, "resumablePayment" to resumablePayment)
        setState(SimpleTransactionState.Failure(type, e, resumablePayment))
    }

    override fun onConfirmed(
        type: Transaction.Type,
        collectiblePayment: TransactionCollectiblePayment,
    ) {
        logger.d("onConfirmed", "type" to type, "collectiblePayment" to collectiblePayment)
        // A confirmed payment intent that still needs customer action is not final yet
        if (collectiblePayment is TransactionCollectiblePayment.PaymentMethodModel &&
            collectiblePayment.paymentIntent.status == PaymentIntentStatus.REQUIRES_ACTION
        ) {
            setState(
                SimpleTransactionState.ActionRequired(collectiblePayment),
            )
        } else {
            // Any other payment model, or a payment intent in any other status, counts as
            // confirmed.
            setState(
                SimpleTransactionState.Confirmed(type, collectiblePayment),
            )
        }
    }

    override fun onActionCompleted(collectiblePayment: TransactionCollectiblePayment) {
        logger.d("onActionCompleted")
        setState(
            SimpleTransactionState.ActionCompleted(collectiblePayment),
        )
    }

    override fun onTimeout() {
        logger.d("onTimeout")
        // A timeout drops straight back to Idle rather than recording a failure.
        setState(SimpleTransactionState.Idle)
    }

    /**
     * Not part of the interface, and unlike setState it writes Idle without logging the change.
     */
    fun reset() {
        _simpleTransactionStateFlow.value = SimpleTransactionState.Idle
    }
}
