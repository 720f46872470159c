package com.stripe.paymentcollection

import com.stripe.hardware.emv.AccountType
import com.stripe.hardware.emv.TransactionResult
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.ReaderPromptDisplay
import com.stripe.paymentcollection.metrics.CardChoiceSelectionLogger
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

/**
 * Runs the prompts of one payment collection on the reader. For each prompt it builds the handler
 * for the state it is in and hands both to [display]; the customer's answer comes back through
 * the handler, and counts only while the coordinator is still in that state.
 */
internal class PaymentCollectionCoordinator(
    private val display: ReaderPromptDisplay,
    private val localeManager: PaymentCollectionLocaleManager,
    private val cardChoiceSelectionLogger: CardChoiceSelectionLogger,
) {
    /** One collection: its state machine, what it may be paid with, and a pending non-card payment. */
    class PaymentCollectionContext(
        val paymentCollectionStateMachine: PaymentCollectionStateMachine,
        val paymentMethodTypes: List<PaymentMethodType>,
        var nonCardPaymentMethodResult: CompletableDeferred<TransactionResult>? = null,
    )

    var state: PaymentCollectionState = PaymentCollectionState.Idle
        private set
    var paymentCollectionContext: PaymentCollectionContext? = null
        private set
    var selectedNonCardPaymentMethod: PaymentMethodType? = null
    var completedSurchargeConsent: SurchargeConsentResult? = null
    var selectedAccountType: AccountType? = null
        private set
    var dynamicCurrencyConversionAccepted: Boolean? = null
        private set

    /** Starts collecting with the card collection prompt. */
    fun startCollection(data: PaymentCollectionData, paymentMethodTypes: List<PaymentMethodType>) {
        paymentCollectionContext = PaymentCollectionContext(PaymentCollectionStateMachine(data, ::present), paymentMethodTypes)
        cardChoiceSelectionLogger.openTransactionCompletionLog(data)
        present(PresentPaymentMethodCollectionEvent)
    }

    /** Shows [event]'s prompt, with the handler of its answer, and moves to its state. */
    fun present(event: UserInteractionEvent) {
        val context = checkNotNull(paymentCollectionContext) { "No collection in progress" }
        state = event.state
        val handler: (Nothing) -> Unit = when (event) {
            PresentPaymentMethodCollectionEvent -> PaymentMethodCollectionHandler(this, state, context)
            PresentNfcCollectionEvent -> NfcCollectionHandler(this, state)
            is PresentNonCardPaymentMethodsSelectionEvent -> NonCardPaymentMethodHandler(this, state, event, context)
            PresentNonCardPaymentMethodActionRequiredEvent -> NonCardActionRequiredHandler(this, state)
            PresentApplicationSelectionEvent -> ApplicationIndexDispositionHandler(this, state, context)
            PresentAccountTypeSelectionEvent -> AccountTypeDispositionHandler(this, state)
            PresentPaymentConfirmationEvent -> PaymentConfirmationDispositionHandler(this, state, context)
            PresentTippingSelectionEvent -> TippingDispositionHandler(this, state, context)
            PresentManualEntryEvent -> ManualEntryHandler(this, state, context)
            PresentRetryEvent -> RetryDispositionHandler(this, state, context)
            PresentCurrencyConversionEvent -> CurrencyConversionDispositionHandler(this, state)
            PresentSurchargeConsentEvent -> SurchargeConsentHandler(this, state)
            PresentProcessingEvent -> CancelOnlyDispositionHandler(this, state)
        }
        display.show(event, handler)
    }

    /** Runs [action] only while still in [state]; an action that fails ends the collection. */
    fun runInState(state: PaymentCollectionState, action: () -> Unit) {
        if (this.state != state) return
        try {
            action()
        } catch (e: TerminalException) {
            this.state = PaymentCollectionState.Failed(e)
        }
    }

    fun cancelPaymentMethodCollectionViaCustomer() {
        state = PaymentCollectionState.Canceled
        val machine = paymentCollectionContext?.paymentCollectionStateMachine ?: return
        machine.data = machine.data.copy(isCancelled = true, collectionResultType = PaymentCollectionResultType.CANCELED)
        cardChoiceSelectionLogger.closeTransactionCompletionLog(machine.data)
    }

    fun setSelectedAccountType(accountType: AccountType) {
        selectedAccountType = accountType
    }

    fun setSelectedDynamicCurrencyConversionCurrency(accepted: Boolean) {
        dynamicCurrencyConversionAccepted = accepted
    }

    fun displayNonCardPaymentMethods() {
        val context = checkNotNull(paymentCollectionContext) { "No collection in progress" }
        present(PresentNonCardPaymentMethodsSelectionEvent(NonCardPaymentMethodsModel(context.paymentMethodTypes)))
    }

    fun requestApplicationSelectionFromCollection() {
        val context = checkNotNull(paymentCollectionContext) { "No collection in progress" }
        cardChoiceSelectionLogger.openApplicationSelectionLog(context.paymentCollectionStateMachine.data)
        present(PresentApplicationSelectionEvent)
    }

    /** The language for the reader's screens: the first of the card's preferred languages that the reader has. */
    fun handleHardwareListenerEvent(languagePreferences: List<String>): String =
        HandleHardwareListenerEventFunction(localeManager)(languagePreferences)
}
