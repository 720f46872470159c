/*
 * Models one payment collection: the states it can be in, the prompts that lead to them, the
 * customer's confirmation progress, the data kept for metrics, and language choice. Each
 * UserInteractionEvent carries the state it puts the coordinator into, so showing a prompt and
 * changing state happen together. There are 16 states and 13 events: each prompt state has exactly
 * one event, while Idle, Canceled and Failed have none and are reached only by setting the state
 * directly. PaymentCollectionData is read-only, so every change makes a copy.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.TransactionResult
import com.stripe.hardware.paymentcollection.CardChoiceSelectionStatus
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.TerminalException

/** Where a collection is: the prompt it waits on, or how it ended. */
sealed class PaymentCollectionState {
    /**
     * The state before any prompt; no event leads back to it.
     */
    data object Idle : PaymentCollectionState()
    data object CollectingPaymentMethod : PaymentCollectionState()
    data object PresentNfcCollection : PaymentCollectionState()
    data object NonCardPaymentMethodSelection : PaymentCollectionState()
    data object NonCardPaymentMethodActionRequired : PaymentCollectionState()
    data object ApplicationSelection : PaymentCollectionState()
    data object AccountTypeSelection : PaymentCollectionState()
    data object PaymentConfirmation : PaymentCollectionState()
    data object TipSelection : PaymentCollectionState()
    data object ManualEntry : PaymentCollectionState()
    data object RetryPrompt : PaymentCollectionState()
    data object DynamicCurrencyConversion : PaymentCollectionState()
    data object SurchargeConsent : PaymentCollectionState()
    data object Processing : PaymentCollectionState()
    /**
     * Canceled and Failed are end states; Failed keeps the TerminalException that ended the
     * collection.
     */
    data object Canceled : PaymentCollectionState()
    data class Failed(val e: TerminalException) : PaymentCollectionState()
}

/** A prompt for the customer, shown in [state]. */
sealed class UserInteractionEvent(val state: PaymentCollectionState)

/**
 * Each event passes its state to the base class; PresentRetryEvent.state is RetryPrompt, for
 * example.
 */
data object PresentPaymentMethodCollectionEvent : UserInteractionEvent(PaymentCollectionState.CollectingPaymentMethod)
data object PresentNfcCollectionEvent : UserInteractionEvent(PaymentCollectionState.PresentNfcCollection)
/**
 * A data class rather than an object because it carries the payment method list; two events with
 * equal lists are equal.
 */
data class PresentNonCardPaymentMethodsSelectionEvent(val model: NonCardPaymentMethodsModel) :
    UserInteractionEvent(PaymentCollectionState.NonCardPaymentMethodSelection)
data object PresentNonCardPaymentMethodActionRequiredEvent : UserInteractionEvent(PaymentCollectionState.NonCardPaymentMethodActionRequired)
data object PresentApplicationSelectionEvent : UserInteractionEvent(PaymentCollectionState.ApplicationSelection)
data object PresentAccountTypeSelectionEvent : UserInteractionEvent(PaymentCollectionState.AccountTypeSelection)
data object PresentPaymentConfirmationEvent : UserInteractionEvent(PaymentCollectionState.PaymentConfirmation)
data object PresentTippingSelectionEvent : UserInteractionEvent(PaymentCollectionState.TipSelection)
data object PresentManualEntryEvent : UserInteractionEvent(PaymentCollectionState.ManualEntry)
data object PresentRetryEvent : UserInteractionEvent(PaymentCollectionState.RetryPrompt)
data object PresentCurrencyConversionEvent : UserInteractionEvent(PaymentCollectionState.DynamicCurrencyConversion)
data object PresentSurchargeConsentEvent : UserInteractionEvent(PaymentCollectionState.SurchargeConsent)
data object PresentProcessingEvent : UserInteractionEvent(PaymentCollectionState.Processing)

/**
 * The payment methods the non-card selection prompt offers, taken from the collection's own list.
 */
data class NonCardPaymentMethodsModel(val paymentMethodTypes: List<PaymentMethodType>)

/** True when none of [paymentMethodTypes] is a card, so there is no card collection to go back to. */
fun isOnlyNonCardPaymentMethodTypes(paymentMethodTypes: List<PaymentMethodType>): Boolean =
    paymentMethodTypes.none { it == PaymentMethodType.CARD_PRESENT || it == PaymentMethodType.INTERAC_PRESENT }

/** Where the customer is in confirming the payment. */
sealed class UserPaymentConfirmationStatus {
    /**
     * The default for new PaymentCollectionData, before any confirmation answer.
     */
    data object NotRequested : UserPaymentConfirmationStatus()
    data object Completed : UserPaymentConfirmationStatus()
    data object ApplicationSelectionRequested : UserPaymentConfirmationStatus()
    /**
     * Set when the customer's confirmation answer is CHANGE_APPLICATION.
     */
    data object ChangeApplication : UserPaymentConfirmationStatus()
}

/** What one collection has come to, for its metrics. */
data class PaymentCollectionData(
    val cardChoiceSelectionStatus: CardChoiceSelectionStatus,
    val contact: Boolean = false,
    val userPaymentConfirmationStatus: UserPaymentConfirmationStatus = UserPaymentConfirmationStatus.NotRequested,
    val pinEntryStatus: PinEntryStatus = PinEntryStatus.NotRequested,
    val selectedApplicationIndex: Int? = null,
    val isCancelled: Boolean = false,
    val isTimedOut: Boolean = false,
    val hardwareTransactionResult: TransactionResult? = null,
    val collectionResultType: PaymentCollectionResultType? = null,
    val sposGirocardEnabled: Boolean = false,
    val sposCartesBancairesEnabled: Boolean = false,
)

/** Read from the chip by contact rather than tapped. */
fun PaymentCollectionData.isContactTransaction(): Boolean = contact

/**
 * True for any index, 0 included; only null means no application was chosen.
 */
fun PaymentCollectionData.hasSelectedApplication(): Boolean = selectedApplicationIndex != null

/** Picks the reader's language from a list of ISO 639-1 codes, most preferred first. */
class PaymentCollectionLocaleManager(
    private val supportedCodes: Set<String>,
    private val defaultCode: String,
) {
    /**
     * Lowercases each given code but compares it with supportedCodes as stored; with supported
     * {"en"}, ["FR", "EN"] gives "en". An empty list, or no match, gives defaultCode.
     */
    fun getFirstSupportedISO6391Code(codes: List<String>): String =
        codes.map { it.lowercase() }.firstOrNull { it in supportedCodes } ?: defaultCode
}
