/*
 * Settles a PaymentIntent deferred from a decoded CancelPaymentIntentResponse, or fails it from a
 * TerminalException. Both overrides write to the same deferred, and a CompletableDeferred keeps
 * only its first completion, so whichever override reaches it first decides what the awaiting
 * caller gets.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelPaymentIntentResponse
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.extensions.CancelPaymentIntentResponseExtensions
import com.stripe.stripeterminal.internal.common.extensions.CancelPaymentIntentResponseExtensions.CancelPaymentIntentResponseResult
import kotlinx.coroutines.CompletableDeferred

internal class CancelPaymentIntentListener(
  private val deferred: CompletableDeferred<PaymentIntent>,
  adapter: ProtoAdapter<CancelPaymentIntentResponse>,
  factory: LoggerFactory,
) : HandoffAidlRpcListener<CancelPaymentIntentResponse>(adapter, factory) {
  override fun handleResponseContent(result: CancelPaymentIntentResponse) {
    // The inner result shadows the parameter, and toResult is brought into scope by with. An Error
    // fails the deferred with its exception, and a Success completes it with the payment intent.
    when (val result = with(CancelPaymentIntentResponseExtensions) { result.toResult() }) {
      is CancelPaymentIntentResponseResult.Error -> deferred.completeExceptionally(result.exception)
      is CancelPaymentIntentResponseResult.Success -> deferred.complete(result.paymentIntent)
    }
  }

  /**
   * The caller suspended on the deferred receives this same exception.
   */
  override fun handleException(e: TerminalException) {
    deferred.completeExceptionally(e)
  }
}
