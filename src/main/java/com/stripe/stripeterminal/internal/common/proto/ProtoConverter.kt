/*
 * Maps values between the SDK's public models and the proto messages. Offline details and
 * redisplay choices go out in proto form, while payment intents, setup intents, refunds and API
 * errors come back as SDK models or a TerminalException. Each function is stateless and reads only
 * its argument.
 */
package com.stripe.stripeterminal.internal.common.proto

import com.stripe.proto.model.rest.ApiError
import com.stripe.proto.model.rest.PaymentIntent as ProtoPaymentIntent
import com.stripe.proto.model.rest.Refund as ProtoRefund
import com.stripe.proto.model.rest.SetupIntent as ProtoSetupIntent
import com.stripe.proto.model.sdk.AllowRedisplay as ProtoAllowRedisplay
import com.stripe.proto.model.sdk.OfflineDetails as ProtoOfflineDetails
import com.stripe.stripeterminal.external.models.AllowRedisplay
import com.stripe.stripeterminal.external.models.OfflineDetails
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.SetupIntentOfflineDetails
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/** Converts between the SDK's models and the messages the reader app exchanges. */
object ProtoConverter {
    fun toProtoOfflineDetails(details: OfflineDetails) = ProtoOfflineDetails(details.storedAtMs, details.requiresUpload)

    fun toProtoOfflineDetails(details: SetupIntentOfflineDetails) = ProtoOfflineDetails(details.storedAtMs, details.requiresUpload)

    /**
     * Works by constant name, so each AllowRedisplay name must also exist in the proto enum, or
     * valueOf throws IllegalArgumentException.
     */
    fun toProtoAllowRedisplay(allowRedisplay: AllowRedisplay) = ProtoAllowRedisplay.valueOf(allowRedisplay.name)

    /** An unknown status becomes null. */
    fun toSdkPaymentIntent(paymentIntent: ProtoPaymentIntent) = PaymentIntent(
        id = paymentIntent.id.ifEmpty { null },
        status = PaymentIntentStatus.entries.firstOrNull { it.name.equals(paymentIntent.status, ignoreCase = true) },
        amount = paymentIntent.amount,
        currency = paymentIntent.currency,
    )

    /**
     * An empty id becomes null, and status is passed through as it is, with no lookup.
     */
    fun toSdkSetupIntent(setupIntent: ProtoSetupIntent) =
        SetupIntent(id = setupIntent.id.ifEmpty { null }, status = setupIntent.status)

    /**
     * Arguments go by position, so their order must follow Refund's constructor; an empty charge
     * becomes null.
     */
    fun toSdkRefund(refund: ProtoRefund) =
        Refund(refund.id, refund.amount, refund.currency, refund.status, refund.charge.ifEmpty { null })

    /**
     * Joins the non-empty parts of code, decline_code and message with ": ". For example,
     * "card_declined", "" and "Declined" give "card_declined: Declined", and if all three are
     * empty the message is empty.
     */
    fun toTerminalException(error: ApiError) = TerminalException(
        TerminalErrorCode.API_ERROR,
        listOf(error.code, error.decline_code, error.message).filter { it.isNotEmpty() }.joinToString(": "),
    )
}
