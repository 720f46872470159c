package com.stripe.hardware.paymentcollection

/** How a prompt on the reader ended. */
sealed class Disposition<out T> {
    data class Completed<T>(val result: T) : Disposition<T>()

    data object Canceled : Disposition<Nothing>()
}

/** The customer's answer on the payment confirmation screen. */
enum class PaymentConfirmationResult {
    CONFIRMED,
    CHANGE_APPLICATION,
}

/** What the card collection screen asked for besides a card. */
sealed interface PaymentMethodCollectionResult

data object DisplayNonCardPaymentMethodsResult : PaymentMethodCollectionResult

data object ApplicationSelectionRequestedResult : PaymentMethodCollectionResult

data object EditTipResult : PaymentMethodCollectionResult

enum class PaymentCollectionResultType {
    SUCCESS,
    DECLINED,
    CANCELED,
    TIMED_OUT,
}

sealed class PinEntryStatus {
    data object NotRequested : PinEntryStatus()

    /** The customer went back from PIN entry to choose another application. */
    data object ReselectApplication : PinEntryStatus()
}

/** Whether a co-badged card lets the customer choose the application (card scheme) to pay with. */
data class CardChoiceSelectionStatus(
    val enabled: Boolean,
    val applicationCount: Int = 0,
)

val CardChoiceSelectionStatus.isCardChoiceSelectionEnabled: Boolean
    get() = enabled

val CardChoiceSelectionStatus.canSelectApplication: Boolean
    get() = enabled && applicationCount > 1
