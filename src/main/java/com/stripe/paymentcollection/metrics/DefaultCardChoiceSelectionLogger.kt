/*
 * Records timed health metrics for card choice selection during payment collection, using three
 * timers for application selection, payment confirmation and transaction completion, each started
 * by a component health logger and ended with a result code and tags. Every public open and close
 * call goes through processIfNeeded. It drops the call unless card choice selection is enabled on
 * the payment data, then dispatches on stage and metric type. The three timers and the recorded
 * application selection type are mutable fields shared across calls. A close only ends a timer
 * that a matching open started, and closing the transaction clears the recorded selection type for
 * the next one.
 */
package com.stripe.paymentcollection.metrics

import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.hardware.paymentcollection.canSelectApplication
import com.stripe.hardware.paymentcollection.isCardChoiceSelectionEnabled
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.loggingmodels.ComponentHealthMetricTimer
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.paymentcollection.UserPaymentConfirmationStatus
import com.stripe.paymentcollection.hasSelectedApplication
import com.stripe.paymentcollection.isContactTransaction
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection.CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DefaultCardChoiceSelectionLogger(
    private val componentHealthLogger: ComponentHealthLogger,
    private val durationProvider: DurationProvider,
) : CardChoiceSelectionLogger {

    /**
     * Uses the companion defaults: two minutes for application selection, two for payment
     * confirmation and five for transaction completion.
     */
    constructor(
        componentHealthLogger: ComponentHealthLogger,
    ) : this(
        componentHealthLogger = componentHealthLogger,
        durationProvider = DurationProvider(
            applicationSelectionDuration = EXPECTED_APPLICATION_SELECTION_DURATION,
            paymentConfirmationDuration = EXPECTED_PAYMENT_CONFIRMATION_DURATION,
            transactionCompletionDuration = EXPECTED_TRANSACTION_DURATION,
        )
    )

    /**
     * Each value is passed unchanged as the duration argument of startTimer when the matching
     * metric is opened.
     */
    class DurationProvider(
        val applicationSelectionDuration: Duration,
        val paymentConfirmationDuration: Duration,
        val transactionCompletionDuration: Duration,
    )

    /**
     * Set on open and reset to null right after end, so a repeated close finds null and the safe
     * call ends nothing.
     */
    private var applicationSelectionMetricTimer: ComponentHealthMetricTimer? = null
    /**
     * Set on every application selection open that is not skipped, and read at its close and in
     * the transaction tags. Only the transaction close resets it, so it outlives the selection
     * timer.
     */
    private var applicationSelectionType: ApplicationSelectionType? = null
    private var paymentConfirmationMetricTimer: ComponentHealthMetricTimer? = null
    private var transactionCompletedMetricTimer: ComponentHealthMetricTimer? = null

    override fun closeApplicationSelectionLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.APPLICATION_SELECTION,
            stage = MetricStage.CLOSE,
            data = data,
        )
    }

    override fun closePaymentConfirmationLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.PAYMENT_CONFIRMATION,
            stage = MetricStage.CLOSE,
            data = data,
        )
    }

    /**
     * The order matters. The application selection close must run before the transaction close,
     * because the transaction close nulls applicationSelectionType and the selection close returns
     * early on null, which would leave its timer running.
     */
    override fun closeTransactionCompletionLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.PAYMENT_CONFIRMATION,
            stage = MetricStage.CLOSE,
            data = data,
        )

        processIfNeeded(
            type = MetricType.APPLICATION_SELECTION,
            stage = MetricStage.CLOSE,
            data = data,
        )

        processIfNeeded(
            type = MetricType.TRANSACTION_COMPLETED,
            stage = MetricStage.CLOSE,
            data = data,
        )
    }

    override fun openApplicationSelectionLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.APPLICATION_SELECTION,
            stage = MetricStage.OPEN,
            data = data,
        )
    }

    override fun openPaymentConfirmationLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.PAYMENT_CONFIRMATION,
            stage = MetricStage.OPEN,
            data = data,
        )
    }

    /**
     * Not guarded like application selection, so a second open replaces the stored timer with a
     * new one.
     */
    override fun openTransactionCompletionLog(data: PaymentCollectionData) {
        processIfNeeded(
            type = MetricType.TRANSACTION_COMPLETED,
            stage = MetricStage.OPEN,
            data = data,
        )
    }

    /**
     * Active means a timer exists and the path derived from the current data matches the stored
     * one. If PIN reselection follows a CHOICE open, the types differ and a new timer is started
     * in its place.
     */
    private fun hasActiveApplicationSelectionTimer(data: PaymentCollectionData): Boolean {
        return applicationSelectionMetricTimer != null &&
            getApplicationSelectionType(data) == applicationSelectionType
    }

    /**
     * RESULT holds the name of the failure reason computed from the data and this result. It
     * becomes an empty string when no reason is returned.
     */
    private fun toApplicationSelectionTagMap(
        data: PaymentCollectionData,
        result: Result
    ): Map<String, String> {
        return mapOf(
            LPM_FLOW to getLPMFlow(data),
            CONTACT to data.isContactTransaction().toString(),
            RESULT to DefaultEndToEndEventLogger
                .getCollectionFailureReason(
                    data = data,
                    result = result,
                )
                ?.name
                .orEmpty(),
        )
    }

    private fun toPaymentConfirmationTagMap(
        data: PaymentCollectionData,
        result: Result
    ): Map<String, String> {
        return mapOf(
            LPM_FLOW to getLPMFlow(data),
            TYPE to data.userPaymentConfirmationStatus.toString(),
            RESULT to DefaultEndToEndEventLogger
                .getCollectionFailureReason(
                    data = data,
                    result = result,
                )
                ?.name
                .orEmpty(),
        )
    }

    /**
     * SELECTION_TYPE is empty when no selection was opened in this transaction.
     * PAYMENT_CONFIRMATION is "true" for any confirmation status except NotRequested.
     */
    private fun toTransactionResultTagMap(
        data: PaymentCollectionData,
        result: Result
    ): Map<String, String> {
        return mapOf(
            LPM_FLOW to getLPMFlow(data),
            CONTACT to data.isContactTransaction().toString(),
            SELECTED to data.hasSelectedApplication().toString(),
            SELECTION_TYPE to applicationSelectionType?.name.orEmpty(),
            PAYMENT_CONFIRMATION to (data.userPaymentConfirmationStatus !=
                UserPaymentConfirmationStatus.NotRequested).toString(),
            RESULT to DefaultEndToEndEventLogger
                .getCollectionFailureReason(
                    data = data,
                    result = result,
                )
                ?.name
                .orEmpty(),
        )
    }

    // Metrics are only recorded when card choice selection is enabled for the payment.
    private fun processIfNeeded(
        type: MetricType,
        stage: MetricStage,
        data: PaymentCollectionData,
    ) {
        // Opens and closes are both skipped here, so a payment without card choice never touches
        // any timer or the stored selection type.
        if (!data.cardChoiceSelectionStatus.isCardChoiceSelectionEnabled) {
            return
        }

        when (stage) {
            MetricStage.CLOSE -> processMetricClose(type, data)
            MetricStage.OPEN -> processMetricOpen(type, data)
        }
    }

    private fun processMetricClose(
        type: MetricType,
        data: PaymentCollectionData,
    ) {
        when (type) {
            MetricType.APPLICATION_SELECTION -> {
                // A null type means no selection open was recorded since the last transaction
                // close, so nothing is ended.
                val selectionType = applicationSelectionType ?: return
                // The lambda parameter shadows the outer data, but toResultCode passes its
                // receiver, so both are the same object.
                val resultCode = data.toResultCode { data ->
                    data.isApplicationSelectionSuccessful(selectionType)
                }

                // With an INVALID type the timer is null, and this end does nothing.
                applicationSelectionMetricTimer?.end(
                    resultCode = resultCode,
                    tags = toApplicationSelectionTagMap(data, resultCode.toResult()),
                )

                applicationSelectionMetricTimer = null
            }
            MetricType.PAYMENT_CONFIRMATION -> {
                // Success when the status is ApplicationSelectionRequested or Completed. Otherwise
                // cancel, timeout or error codes follow from toResultCode.
                val resultCode = data.toResultCode { data ->
                    data.isPaymentConfirmationCompleted()
                }

                paymentConfirmationMetricTimer?.end(
                    resultCode = resultCode,
                    tags = toPaymentConfirmationTagMap(data, resultCode.toResult()),
                )

                paymentConfirmationMetricTimer = null
            }
            MetricType.TRANSACTION_COMPLETED -> {
                // Computed once and used both for the code and for the tag map's failure reason.
                // For example, a FAILURE with isCancelled set ends with the CANCELLED code.
                val transactionResult = data.getTransactionResult()
                transactionCompletedMetricTimer?.end(
                    resultCode = data.toResultCode { transactionResult == Result.SUCCESS },
                    tags = toTransactionResultTagMap(data, transactionResult),
                )

                transactionCompletedMetricTimer = null
                // Reset only here, so the next transaction starts with no selection type in its
                // tags.
                applicationSelectionType = null
            }
        }
    }

    private fun processMetricOpen(
        type: MetricType,
        data: PaymentCollectionData,
    ) {
        when (type) {
            MetricType.APPLICATION_SELECTION -> {
                // A repeated open on the same path keeps the running timer instead of starting
                // another.
                if (hasActiveApplicationSelectionTimer(data)) {
                    return
                }

                applicationSelectionType = getApplicationSelectionType(data)

                // INVALID has no event name, so the timer stays null while the type is still
                // stored as INVALID.
                applicationSelectionMetricTimer = applicationSelectionType
                    ?.getEventName()
                    ?.let { name ->
                        componentHealthLogger.startTimer(
                            eventType = CardChoiceSelection::class.java,
                            event = name,
                            duration = durationProvider.applicationSelectionDuration,
                        )
                    }
            }
            MetricType.PAYMENT_CONFIRMATION -> {
                // Started unconditionally and overwrites any previous confirmation timer.
                paymentConfirmationMetricTimer = componentHealthLogger.startTimer(
                    eventType = CardChoiceSelection::class.java,
                    event = CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION,
                    duration = durationProvider.paymentConfirmationDuration,
                )
            }
            MetricType.TRANSACTION_COMPLETED -> {
                transactionCompletedMetricTimer = componentHealthLogger.startTimer(
                    eventType = CardChoiceSelection::class.java,
                    event = CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED,
                    duration = durationProvider.transactionCompletionDuration,
                )
            }
        }
    }

    /**
     * The first matching branch wins. Success is checked before cancel and timeout. For example,
     * data that is cancelled and also has a hardwareTransactionResult yields CANCELLED. Only when
     * no earlier branch matches does a non-null hardware result map to MERCHANT_INTEGRATION_ERROR,
     * and anything else maps to UNKNOWN_STRIPE_ERROR.
     */
    private fun PaymentCollectionData.toResultCode(
        success: (PaymentCollectionData) -> Boolean,
    ): ComponentHealthResultCodes {
        return when {
            success(this) ->
                ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS
            isCancelled ->
                ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
            isTimedOut ->
                ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_TIMEOUT
            hardwareTransactionResult != null ->
                ComponentHealthResultCodes.COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR
            else ->
                ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
        }
    }

    private fun PaymentCollectionData.getTransactionResult(): Result {
        // Any collection result type other than SUCCESS counts as a failure.
        return if (collectionResultType == PaymentCollectionResultType.SUCCESS) {
            Result.SUCCESS
        } else {
            Result.FAILURE
        }
    }

    private fun PaymentCollectionData.isPaymentConfirmationCompleted(): Boolean {
        return userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ApplicationSelectionRequested ||
            userPaymentConfirmationStatus is UserPaymentConfirmationStatus.Completed
    }

    private fun PaymentCollectionData.isApplicationSelectionSuccessful(
        type: ApplicationSelectionType,
    ): Boolean {
        // Every real path succeeds exactly when an application index has been selected. INVALID
        // never succeeds.
        return when (type) {
            ApplicationSelectionType.PAYMENT_CONFIRMATION,
            ApplicationSelectionType.CHOICE,
            ApplicationSelectionType.PIN,
            ApplicationSelectionType.MANUAL ->
                selectedApplicationIndex != null

            ApplicationSelectionType.INVALID -> false
        }
    }

    /**
     * Null for INVALID, which prevents a timer from starting for that path.
     */
    private fun ApplicationSelectionType.getEventName(): CardChoiceSelection? {
        return when (this) {
            ApplicationSelectionType.PAYMENT_CONFIRMATION ->
                CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION
            ApplicationSelectionType.CHOICE ->
                CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON
            ApplicationSelectionType.PIN ->
                CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN
            ApplicationSelectionType.MANUAL ->
                CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION
            ApplicationSelectionType.INVALID -> null
        }
    }

    // Determines which path led to the application selection for the current payment state.
    private fun getApplicationSelectionType(data: PaymentCollectionData): ApplicationSelectionType {
        // The first match wins. Inside this class processIfNeeded already ensures the enabled
        // flag, so the first branch reduces to canSelectApplication being false. That yields
        // CHOICE even when the PIN status also asks for reselection.
        return when {
            data.cardChoiceSelectionStatus.isCardChoiceSelectionEnabled &&
                !data.cardChoiceSelectionStatus.canSelectApplication ->
                ApplicationSelectionType.CHOICE

            data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ChangeApplication ||
                data.userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ApplicationSelectionRequested ->
                ApplicationSelectionType.PAYMENT_CONFIRMATION

            data.pinEntryStatus is PinEntryStatus.ReselectApplication ->
                ApplicationSelectionType.PIN

            // MANUAL covers the case where no application has been chosen yet. An already selected
            // application with no reselect request falls to INVALID.
            !data.hasSelectedApplication() ->
                ApplicationSelectionType.MANUAL

            else ->
                ApplicationSelectionType.INVALID
        }
    }

    /**
     * Only the SUCCESS code maps to SUCCESS. Cancel, timeout and error codes all count as FAILURE
     * for tagging.
     */
    private fun ComponentHealthResultCodes.toResult(): Result {
        return when (this) {
            ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS -> Result.SUCCESS
            else -> Result.FAILURE
        }
    }

    private fun getLPMFlow(data: PaymentCollectionData): String {
        // Girocard is checked first, so when both flags are set the tag is "girocard". When
        // neither is set it is "unknown".
        return when {
            data.sposGirocardEnabled -> GIROCARD
            data.sposCartesBancairesEnabled -> CB
            else -> UNKNOWN
        }
    }

    private enum class ApplicationSelectionType {
        PAYMENT_CONFIRMATION,
        CHOICE,
        PIN,
        MANUAL,
        INVALID,
    }

    private enum class MetricStage {
        OPEN,
        CLOSE,
    }

    /**
     * Used only for dispatch between the three timers.
     */
    internal enum class MetricType {
        APPLICATION_SELECTION,
        PAYMENT_CONFIRMATION,
        TRANSACTION_COMPLETED,
    }

    /**
     * The durations feed the secondary constructor. The string constants are tag keys and tag
     * values.
     */
    companion object {
        val EXPECTED_APPLICATION_SELECTION_DURATION = 2.toDuration(DurationUnit.MINUTES)
        val EXPECTED_PAYMENT_CONFIRMATION_DURATION = 2.toDuration(DurationUnit.MINUTES)
        val EXPECTED_TRANSACTION_DURATION = 5.toDuration(DurationUnit.MINUTES)

        const val CB = "cb"
        const val CONTACT = "contact"
        const val GIROCARD = "girocard"
        const val LPM_FLOW = "lpm_flow"
        /**
         * Unqualified PAYMENT_CONFIRMATION in the tag maps means this key. The enum entries with
         * the same name are always written with their type prefix.
         */
        const val PAYMENT_CONFIRMATION = "confirmation"
        const val RESULT = "result"
        const val SELECTED = "selected"
        const val SELECTION_TYPE = "selection_type"
        const val TYPE = "type"
        const val UNKNOWN = "unknown"
    }
}
