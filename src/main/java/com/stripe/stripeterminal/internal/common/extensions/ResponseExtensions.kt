/*
 * Turns the reader app's protobuf replies into small sealed results the SDK can branch on. Every
 * toResult goes through reply, so each reply type follows the same order: the API error first,
 * then the expected payload converted by ProtoConverter, and an UNEXPECTED_SDK_ERROR when both are
 * missing. Offline behavior is also mapped to its proto enum, and next-action errors to
 * exceptions.
 */
package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.api.sdk.CancelPaymentIntentResponse
import com.stripe.proto.api.sdk.CancelSetupIntentResponse
import com.stripe.proto.api.sdk.ConfirmInteracRefundResponse
import com.stripe.proto.api.sdk.ConfirmPaymentResponse
import com.stripe.proto.api.sdk.ConfirmSetupIntentResponse
import com.stripe.proto.api.sdk.CreatePaymentIntentResponse
import com.stripe.proto.api.sdk.CreateSetupIntentResponse
import com.stripe.proto.api.sdk.QueryCollectDataResponse
import com.stripe.proto.api.sdk.QueryPaymentIntentNextActionsResponse
import com.stripe.proto.model.rest.ApiError
import com.stripe.proto.model.sdk.OfflineBehavior as ProtoOfflineBehavior
import com.stripe.stripeterminal.external.models.OfflineBehavior
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter

/** The API's error when there is one; else [value] made into the result, or an error for an empty reply. */
private fun <M : Any, R> reply(error: ApiError?, value: M?, success: (M) -> R, failure: (TerminalException) -> R): R = when {
    // An error wins even when the payload is also present.
    error != null -> failure(ProtoConverter.toTerminalException(error))
    // For example, a null error with payment_intent set gives Success, while a null error with no
    // payment_intent gives the empty-reply error.
    value != null -> success(value)
    else -> failure(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The reader sent an empty reply"))
}

/**
 * Each object pairs a Success and an Error for one reply type, so callers can match them with an
 * exhaustive when.
 */
object ConfirmPaymentResponseExtensions {
    sealed class ConfirmPaymentResponseResult {
        data class Success(val paymentIntent: PaymentIntent) : ConfirmPaymentResponseResult()
        data class Error(val exception: TerminalException) : ConfirmPaymentResponseResult()
    }

    /**
     * The constructor reference ConfirmPaymentResponseResult::Error serves as the failure lambda
     * and wraps the exception unchanged.
     */
    fun ConfirmPaymentResponse.toResult(): ConfirmPaymentResponseResult = reply(
        error, payment_intent, { ConfirmPaymentResponseResult.Success(ProtoConverter.toSdkPaymentIntent(it)) },
        ConfirmPaymentResponseResult::Error,
    )
}

/**
 * Same shape as confirm: payment_intent is converted by toSdkPaymentIntent.
 */
object CreatePaymentIntentResponseExtensions {
    sealed class CreatePaymentIntentResponseResult {
        data class Success(val paymentIntent: PaymentIntent) : CreatePaymentIntentResponseResult()
        data class Error(val exception: TerminalException) : CreatePaymentIntentResponseResult()
    }

    fun CreatePaymentIntentResponse.toResult(): CreatePaymentIntentResponseResult = reply(
        error, payment_intent, { CreatePaymentIntentResponseResult.Success(ProtoConverter.toSdkPaymentIntent(it)) },
        CreatePaymentIntentResponseResult::Error,
    )
}

object CancelPaymentIntentResponseExtensions {
    sealed class CancelPaymentIntentResponseResult {
        data class Success(val paymentIntent: PaymentIntent) : CancelPaymentIntentResponseResult()
        data class Error(val exception: TerminalException) : CancelPaymentIntentResponseResult()
    }

    fun CancelPaymentIntentResponse.toResult(): CancelPaymentIntentResponseResult = reply(
        error, payment_intent, { CancelPaymentIntentResponseResult.Success(ProtoConverter.toSdkPaymentIntent(it)) },
        CancelPaymentIntentResponseResult::Error,
    )
}

/**
 * The setup intent replies read setup_intent and convert it with toSdkSetupIntent instead.
 */
object CreateSetupIntentResponseExtensions {
    sealed class CreateSetupIntentResponseResult {
        data class Success(val setupIntent: SetupIntent) : CreateSetupIntentResponseResult()
        data class Error(val exception: TerminalException) : CreateSetupIntentResponseResult()
    }

    fun CreateSetupIntentResponse.toResult(): CreateSetupIntentResponseResult = reply(
        error, setup_intent, { CreateSetupIntentResponseResult.Success(ProtoConverter.toSdkSetupIntent(it)) },
        CreateSetupIntentResponseResult::Error,
    )
}

object ConfirmSetupIntentResponseExtensions {
    sealed class ConfirmSetupIntentResponseResult {
        data class Success(val setupIntent: SetupIntent) : ConfirmSetupIntentResponseResult()
        data class Error(val exception: TerminalException) : ConfirmSetupIntentResponseResult()
    }

    fun ConfirmSetupIntentResponse.toResult(): ConfirmSetupIntentResponseResult = reply(
        error, setup_intent, { ConfirmSetupIntentResponseResult.Success(ProtoConverter.toSdkSetupIntent(it)) },
        ConfirmSetupIntentResponseResult::Error,
    )
}

object CancelSetupIntentResponseExtensions {
    sealed class CancelSetupIntentResponseResult {
        data class Success(val setupIntent: SetupIntent) : CancelSetupIntentResponseResult()
        data class Error(val exception: TerminalException) : CancelSetupIntentResponseResult()
    }

    fun CancelSetupIntentResponse.toResult(): CancelSetupIntentResponseResult = reply(
        error, setup_intent, { CancelSetupIntentResponseResult.Success(ProtoConverter.toSdkSetupIntent(it)) },
        CancelSetupIntentResponseResult::Error,
    )
}

/**
 * The refund field is converted with toSdkRefund.
 */
object ConfirmInteracRefundResponseExtensions {
    sealed class ConfirmInteracRefundResponseResult {
        data class Success(val refund: Refund) : ConfirmInteracRefundResponseResult()
        data class Error(val exception: TerminalException) : ConfirmInteracRefundResponseResult()
    }

    fun ConfirmInteracRefundResponse.toResult(): ConfirmInteracRefundResponseResult = reply(
        error, refund, { ConfirmInteracRefundResponseResult.Success(ProtoConverter.toSdkRefund(it)) },
        ConfirmInteracRefundResponseResult::Error,
    )
}

/**
 * The only reply with two success shapes.
 */
object QueryCollectDataResponseExtensions {
    sealed class QueryCollectDataResponseResult {
        data class Success(val collectedData: String) : QueryCollectDataResponseResult()
        data class NfcSuccess(val nfcUid: String) : QueryCollectDataResponseResult()
        data class Error(val exception: TerminalException) : QueryCollectDataResponseResult()
    }

    /** An NFC UID when the reply has one, else the collected data. */
    fun QueryCollectDataResponse.toResult(): QueryCollectDataResponseResult = reply(
        error, this, {
            // The response itself is passed as the value, so it is never null and the empty-reply
            // branch cannot occur. When nfc_uid is non-empty, collected_data is dropped.
            if (nfc_uid.isNotEmpty()) QueryCollectDataResponseResult.NfcSuccess(nfc_uid) else QueryCollectDataResponseResult.Success(collected_data)
        },
        QueryCollectDataResponseResult::Error,
    )
}

/**
 * Maps by constant name, so each OfflineBehavior constant needs a proto constant of the same name,
 * or valueOf throws IllegalArgumentException. For example, FORCE_OFFLINE maps to
 * ProtoOfflineBehavior.FORCE_OFFLINE.
 */
fun OfflineBehavior.toOfflineBehaviorProto(): ProtoOfflineBehavior = ProtoOfflineBehavior.valueOf(name)

/**
 * Always API_ERROR. Non-empty parts are joined by ": ", so code C and message M give "C: M", and
 * an empty code leaves only M.
 */
fun QueryPaymentIntentNextActionsResponse.NextActionsError.toTerminalException() =
    TerminalException(TerminalErrorCode.API_ERROR, listOf(code, message).filter { it.isNotEmpty() }.joinToString(": "))
