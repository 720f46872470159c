/*
 * Tests DefaultReaderTransactionRepository's state machine and the request built for an Interac
 * refund. The first test feeds a sequence of transaction events and snapshots the repository's
 * state after each one. It also counts the setState traces that a capturing ApplicationTraceLogger
 * records. The second checks CotsRefundPayment's RestSource for both encryption settings and its
 * masked toString.
 */
package com.stripe.transaction

import com.stripe.jvmcore.logging.terminal.log.ApplicationTraceLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.api.rest.RequestedPaymentMethod
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.transaction.coordinator.DefaultReaderTransactionRepository
import com.stripe.transaction.coordinator.SimpleTransactionState
import com.stripe.transaction.coordinator.TransactionCollectiblePayment
import com.stripe.transaction.payment.CotsRefundPayment
import com.stripe.transaction.payment.RestSource
import org.junit.Assert.assertEquals
import org.junit.Test

class ReaderTransactionTest {
    private val logged = mutableListOf<String>()
    /**
     * Captures every trace message and reports it written, so the test can count setState traces.
     */
    private val logger = object : ApplicationTraceLogger("test") {
        override fun log(trace: ApplicationTrace): ApplicationTraceResult {
            logged += trace.message
            return ApplicationTraceResult.WRITTEN
        }
    }

    @Test
    fun transactionEventsMoveTheState() {
        val repository = DefaultReaderTransactionRepository(logger)
        val seen = mutableListOf<SimpleTransactionState>()
        // Snapshots the current state; called after each event line below.
        fun record() = seen.add(repository.state)
        val paid = TransactionCollectiblePayment.PaymentMethodModel(PaymentIntent("pi_1", PaymentIntentStatus.REQUIRES_CAPTURE))
        val needsAction = TransactionCollectiblePayment.PaymentMethodModel(PaymentIntent("pi_2", PaymentIntentStatus.REQUIRES_ACTION))
        val error = TerminalException(TerminalErrorCode.READER_COMMUNICATION_ERROR, "lost")

        repository.onDisplayCart(); record()
        repository.onStartCollect(Transaction.Type.PAYMENT); record()
        repository.onCollectionSuccess(Transaction.Type.PAYMENT, paid); record()
        repository.onConfirmed(Transaction.Type.PAYMENT, paid); record()
        // Same event as before, but an intent in REQUIRES_ACTION yields ActionRequired instead of
        // Confirmed, so the intent's status picks the state.
        repository.onConfirmed(Transaction.Type.PAYMENT, needsAction); record()
        repository.onActionCompleted(needsAction); record()
        // Two events before one snapshot, so only the Cancelled state for REFUND is recorded.
        repository.onStartCollect(Transaction.Type.REFUND); repository.onCancelled(); record()
        repository.onCollectionFailure(Transaction.Type.SETUP, error, null); record()
        // A timeout returns the repository to Idle.
        repository.onTimeout(); record()

        assertEquals(
            listOf(
                SimpleTransactionState.DisplayCart,
                SimpleTransactionState.InProgress(Transaction.Type.PAYMENT),
                SimpleTransactionState.Collected(Transaction.Type.PAYMENT, paid),
                SimpleTransactionState.Confirmed(Transaction.Type.PAYMENT, paid),
                SimpleTransactionState.ActionRequired(needsAction),
                SimpleTransactionState.ActionCompleted(needsAction),
                SimpleTransactionState.Cancelled(Transaction.Type.REFUND),
                SimpleTransactionState.Failure(Transaction.Type.SETUP, error, null),
                SimpleTransactionState.Idle,
            ),
            seen,
        )
        // Nine snapshot lines, one of which fires two events, make ten events, which matches one
        // setState trace per event.
        assertEquals(10, logged.count { it == "setState" })
    }

    @Test
    fun interacRefundBuildsTheCardPresentRequest() {
        // encrypted is false here; the call further down leaves it at its default and gets the
        // encrypted presence type.
        val refund = CotsRefundPayment("track2", "key_1", "9F02", encrypted = false)

        // With encrypted false, the request is card-present with contactless_emv presence, and the
        // constructor's track2, EMV data and key id fill their slots around the rsa_aes scheme.
        assertEquals(
            RestSource(
                transactionCallSite = "interac_present",
                requestedPaymentMethod = RequestedPaymentMethod.RequestedCardPresent("emv", "contactless_emv", "track2", "9F02", "rsa_aes", "key_1"),
            ),
            refund.restSource,
        )
        // Leaving encrypted at its default switches cardPresenceType to encrypted_emv.
        assertEquals("encrypted_emv", (CotsRefundPayment("t", "k", "e").restSource.requestedPaymentMethod as RequestedPaymentMethod.RequestedCardPresent).cardPresenceType)
        // toString masks the three card-data fields and shows only the encrypted flag.
        assertEquals("CotsRefundPayment(encryptedTrack2=██, track2KeyId=██, emvData=██, encrypted=false)", refund.toString())
    }
}
