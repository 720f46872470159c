package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.QueryPaymentIntentNextActionsResponse
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.extensions.toTerminalException
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter
import kotlinx.coroutines.CompletableDeferred

internal class ConfirmPaymentListener(
  private val deferred: CompletableDeferred<PaymentIntent>,
  adapter: ProtoAdapter<QueryPaymentIntentNextActionsResponse>,
  factory: LoggerFactory,
) : HandoffAidlRpcListener<QueryPaymentIntentNextActionsResponse>(adapter, factory) {

  /**
   * Precedence is payment_intent, then decline_response.error, then next_actions_error. complete
   * returns a non-null Boolean, so the elvis chain stops at the first present field. A
   * decline_response without error falls through; a reply with none of them fails.
   */
  override fun handleResponseContent(result: QueryPaymentIntentNextActionsResponse) {
    result.payment_intent?.let { paymentIntent ->
      deferred.complete(ProtoConverter.toSdkPaymentIntent(paymentIntent))
    }
      ?: result.decline_response?.error?.let { error ->
        deferred.completeExceptionally(ProtoConverter.toTerminalException(error))
      }
      ?: result.next_actions_error?.let { error ->
        deferred.completeExceptionally(error.toTerminalException())
      }
      ?: deferred.completeExceptionally(
        TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The reader sent an empty next-actions reply")
      )
  }

  /**
   * Failures raised outside the response body take the same exception path as a response error.
   */
  override fun handleException(e: TerminalException) {
    deferred.completeExceptionally(e)
  }
}
