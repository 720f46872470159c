/*
 * Checks the payment-collection coordinator and the card-choice-selection logger. The coordinator
 * presents user-interaction prompts on a ReaderPromptDisplay. A completed answer updates the
 * coordinator and its state machine, a canceled one usually cancels collection, and an answer to a
 * superseded prompt is ignored. The locale manager picks the UI language from the card's
 * preferences. The logger opens timers per stage and emits observability metrics through a
 * DefaultComponentHealthLogger whose sink is the metrics list, with durations measured on a test
 * clock.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.emv.TransactionResult
import com.stripe.hardware.manualentry.ManualEntryResult
import com.stripe.hardware.paymentcollection.ApplicationSelectionRequestedResult
import com.stripe.hardware.paymentcollection.CardChoiceSelectionStatus
import com.stripe.hardware.paymentcollection.DisplayNonCardPaymentMethodsResult
import com.stripe.hardware.paymentcollection.Disposition
import com.stripe.hardware.paymentcollection.EditTipResult
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult
import com.stripe.hardware.paymentcollection.ReaderPromptDisplay
import com.stripe.hardware.tipping.TippingSelectionResult
import com.stripe.loggingmodels.DefaultComponentHealthLogger
import com.stripe.paymentcollection.metrics.DefaultCardChoiceSelectionLogger
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.time.Clock
import com.stripe.uuid.UuidGenerator
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentCollectionTest {
    /**
     * The sink for every metric the logger emits, in emission order.
     */
    private val metrics = mutableListOf<ObservabilityData>()
    /**
     * The clock stays fixed until a test sets now. Logs opened at 0 and closed at 1500 therefore
     * record 1500 ms.
     */
    private val clock = object : Clock {
        var now = 0L
        override fun currentTimeMillis() = now
        override fun elapsedTimeMillis() = now
    }
    /**
     * Shared by every coordinator in a test, so prompts accumulate across coordinators and indexes
     * into display.prompts stay meaningful.
     */
    private val display = ReaderPromptDisplay()
    private val logger = DefaultCardChoiceSelectionLogger(DefaultComponentHealthLogger(clock, UuidGenerator(), metrics::add))

    /**
     * The locale manager supports en, fr and de with en as default. Card choice selection is off
     * here, and the given types feed the non-card payment-method prompt.
     */
    private fun coordinator(types: List<PaymentMethodType> = listOf(PaymentMethodType.CARD_PRESENT, PaymentMethodType.WECHAT_PAY)) =
        PaymentCollectionCoordinator(display, PaymentCollectionLocaleManager(setOf("en", "fr", "de"), "en"), logger).apply {
            startCollection(PaymentCollectionData(CardChoiceSelectionStatus(enabled = false)), types)
        }

    /**
     * Throws on null if no collection context exists, which requires startCollection to have run
     * first.
     */
    private val PaymentCollectionCoordinator.machine get() = paymentCollectionContext!!.paymentCollectionStateMachine

    /**
     * Presents the event, then answers the most recently shown prompt. The stale-answer check
     * below instead passes an explicit prompt index.
     */
    private fun <T> PaymentCollectionCoordinator.answer(event: UserInteractionEvent, disposition: Disposition<T>) {
        present(event)
        display.answer(disposition)
    }

    @Test
    fun completedAnswersReachTheCoordinatorAndStateMachine() {
        val c = coordinator()
        c.answer(PresentAccountTypeSelectionEvent, Disposition.Completed(AccountType.SAVINGS))
        c.answer(PresentApplicationSelectionEvent, Disposition.Completed(1))
        c.answer(PresentCurrencyConversionEvent, Disposition.Completed(true))
        c.answer(PresentManualEntryEvent, Disposition.Completed(ManualEntryResult("4242424242424242", 12, 2030)))
        c.answer(PresentPaymentConfirmationEvent, Disposition.Completed(PaymentConfirmationResult.CHANGE_APPLICATION))
        c.answer(PresentSurchargeConsentEvent, Disposition.Completed(SurchargeConsentResult(true, 30)))
        c.answer(PresentTippingSelectionEvent, Disposition.Completed(TippingSelectionResult(200)))
        c.answer(PresentProcessingEvent, Disposition.Completed(Unit))
        // The completed value must match the prompt's type: an account type, an index, a boolean,
        // a manual entry result, and so on.
        c.answer(PresentNonCardPaymentMethodsSelectionEvent(NonCardPaymentMethodsModel(listOf(PaymentMethodType.WECHAT_PAY))), Disposition.Completed(PaymentMethodType.WECHAT_PAY))

        assertEquals(AccountType.SAVINGS, c.selectedAccountType)
        // Some answers are kept on the coordinator and some in the state machine's data, so each
        // assertion reads the place that answer goes.
        assertEquals(1, c.machine.data.selectedApplicationIndex)
        assertEquals(true, c.dynamicCurrencyConversionAccepted)
        assertEquals(12, c.machine.manualEntryResult!!.expiryMonth)
        assertEquals(UserPaymentConfirmationStatus.ChangeApplication, c.machine.data.userPaymentConfirmationStatus)
        assertEquals(SurchargeConsentResult(true, 30), c.completedSurchargeConsent)
        assertEquals(TippingSelectionResult(200), c.machine.tippingSelectionResult)
        assertEquals(PaymentMethodType.WECHAT_PAY, c.selectedNonCardPaymentMethod)

        c.answer(PresentPaymentMethodCollectionEvent, Disposition.Completed(EditTipResult))
        // Asking to edit the tip moves to TipSelection and clears the earlier tip result of 200.
        assertEquals(PaymentCollectionState.TipSelection to null, c.state to c.machine.tippingSelectionResult)
        c.answer(PresentPaymentMethodCollectionEvent, Disposition.Completed(DisplayNonCardPaymentMethodsResult))
        // Asking for non-card methods re-presents the selection with every type given to
        // startCollection, CARD_PRESENT included, not just the non-card ones.
        assertEquals(PresentNonCardPaymentMethodsSelectionEvent(NonCardPaymentMethodsModel(listOf(PaymentMethodType.CARD_PRESENT, PaymentMethodType.WECHAT_PAY))), display.prompts.last().first)
        c.answer(PresentPaymentMethodCollectionEvent, Disposition.Completed(ApplicationSelectionRequestedResult))
        assertEquals(PaymentCollectionState.ApplicationSelection, c.state)
        c.answer(PresentRetryEvent, Disposition.Completed(Unit))
        // Retry returns to collecting the payment method and flags the retry on the state machine.
        assertEquals(PaymentCollectionState.CollectingPaymentMethod to true, c.state to c.machine.retryRequested)
        // Canceling a non-card selection that offers CARD_PRESENT falls back to card collection.
        // Offering only WECHAT_PAY, as in the cancel test, cancels the whole collection instead.
        c.answer(PresentNonCardPaymentMethodsSelectionEvent(NonCardPaymentMethodsModel(listOf(PaymentMethodType.CARD_PRESENT))), Disposition.Canceled)
        assertEquals(PaymentCollectionState.CollectingPaymentMethod, c.state)

        // A completed answer is not expected for these two prompts, and the coordinator treats one
        // as an unexpected SDK error.
        listOf(PresentNfcCollectionEvent, PresentNonCardPaymentMethodActionRequiredEvent).forEach { event ->
            val failing = coordinator()
            failing.answer(event, Disposition.Completed(Unit))
            // The cast throws if the state is anything but Failed, so this also checks the state
            // kind.
            assertEquals(TerminalErrorCode.UNEXPECTED_SDK_ERROR, (failing.state as PaymentCollectionState.Failed).e.errorCode)
        }
    }

    @Test
    fun canceledAnswersCancelCollectionAndLateAnswersDoNothing() {
        val prompts = listOf(
            PresentPaymentMethodCollectionEvent, PresentNfcCollectionEvent, PresentNonCardPaymentMethodActionRequiredEvent,
            PresentApplicationSelectionEvent, PresentAccountTypeSelectionEvent, PresentPaymentConfirmationEvent, PresentTippingSelectionEvent,
            PresentManualEntryEvent, PresentRetryEvent, PresentCurrencyConversionEvent, PresentSurchargeConsentEvent, PresentProcessingEvent,
            PresentNonCardPaymentMethodsSelectionEvent(NonCardPaymentMethodsModel(listOf(PaymentMethodType.WECHAT_PAY))),
        )
        // Every prompt uses a fresh coordinator, so one cancel cannot leak into the next. The
        // event name is the assertion message, to show which prompt failed.
        prompts.forEach { event ->
            val c = coordinator()
            c.answer(event, Disposition.Canceled)
            assertEquals(event.toString(), PaymentCollectionState.Canceled, c.state)
            assertTrue(c.machine.data.isCancelled)
        }

        val pending = CompletableDeferred<TransactionResult>()
        // A pending non-card result is attached before the cancel, so the cancel has a deferred to
        // complete.
        coordinator().apply { paymentCollectionContext!!.nonCardPaymentMethodResult = pending }
            .answer(PresentNonCardPaymentMethodActionRequiredEvent, Disposition.Canceled)
        // getCompleted throws if the deferred was never completed, so this also proves the cancel
        // resolved it, as CANCELED with no data.
        assertEquals(TransactionResult(TransactionResult.Result.CANCELED, null), pending.getCompleted())

        val c = coordinator()
        c.present(PresentAccountTypeSelectionEvent)
        // Records the index of the account-type prompt before a newer prompt replaces it.
        val stale = display.prompts.lastIndex
        c.present(PresentTippingSelectionEvent)
        // Answers sent to the stale index, whether completed or canceled, must be ignored.
        display.answer(Disposition.Completed(AccountType.CREDIT), stale)
        display.answer(Disposition.Canceled, stale)
        // The account type stays unset and the state stays TipSelection, so neither late answer
        // had any effect.
        assertEquals(null to PaymentCollectionState.TipSelection, c.selectedAccountType to c.state)
    }

    @Test
    fun theUiLanguageIsTheFirstSupportedOfTheCards() {
        val c = coordinator()

        // Card languages are tried in order and matched case-insensitively: "nl" is unsupported,
        // so "FR" resolves to "fr" before "de" is reached.
        assertEquals("fr", c.handleHardwareListenerEvent(listOf("nl", "FR", "de")))
        // If no card language is supported, the default "en" is used.
        assertEquals("en", c.handleHardwareListenerEvent(listOf("nl", "sv")))
    }

    @Test
    fun cardChoiceSelectionTimersRecordResultsAndTags() {
        // Card choice selection is enabled with two applications. Contact and girocard flags are
        // set so the tags below can be checked.
        val enabled = PaymentCollectionData(CardChoiceSelectionStatus(enabled = true, applicationCount = 2), contact = true, sposGirocardEnabled = true)
        logger.openTransactionCompletionLog(enabled)
        // Opened but never closed directly. Its metric is emitted when the transaction-completion
        // log closes with a selected application index.
        logger.openApplicationSelectionLog(enabled)
        logger.openPaymentConfirmationLog(enabled)
        // Every timer was opened at 0, so each metric closed now records 1500.
        clock.now = 1_500
        logger.closePaymentConfirmationLog(enabled.copy(userPaymentConfirmationStatus = UserPaymentConfirmationStatus.Completed))
        logger.closeTransactionCompletionLog(enabled.copy(selectedApplicationIndex = 0, collectionResultType = PaymentCollectionResultType.SUCCESS))
        val disabled = enabled.copy(cardChoiceSelectionStatus = CardChoiceSelectionStatus(enabled = false))
        logger.openTransactionCompletionLog(disabled)
        // With card choice selection disabled, opening and closing emits nothing, which is why
        // only three metrics exist.
        logger.closeTransactionCompletionLog(disabled.copy(isCancelled = true))

        // Emission order: confirmation, then application selection and transaction completion,
        // both emitted by closeTransactionCompletionLog.
        assertEquals(
            listOf(
                "CardChoiceSelection.CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION",
                "CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION",
                "CardChoiceSelection.CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED",
            ),
            metrics.map { it.metric_data!!.name },
        )
        assertEquals(listOf(1_500L, 1_500L, 1_500L), metrics.map { it.metric_data!!.value_ })
        val completed = metrics.last().metric_data!!.tags
        assertEquals("COMPONENT_HEALTH_RESULT_SUCCESS", completed["result_code"])
        assertEquals(
            mapOf("lpm_flow" to "girocard", "contact" to "true", "selected" to "true", "selection_type" to "MANUAL", "confirmation" to "false", "result" to ""),
            completed - "result_code" - "expected_duration_ms",
        )
        // The confirmation metric carries the confirmation status it was closed with as its type
        // tag.
        assertEquals("Completed", metrics.first().metric_data!!.tags["type"])
    }
}
