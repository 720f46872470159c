/*
 * Settles a Refund deferred from a decoded ConfirmInteracRefundResponse, or fails it from a
 * TerminalException. Because a CompletableDeferred accepts only its first completion, the first
 * override to run fixes the caller's outcome, and later calls are ignored.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.ConfirmInteracRefundResponse
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.extensions.ConfirmInteracRefundResponseExtensions
import com.stripe.stripeterminal.internal.common.extensions.ConfirmInteracRefundResponseExtensions.ConfirmInteracRefundResponseResult
import kotlinx.coroutines.CompletableDeferred

internal class ConfirmInteracRefundListener(
  private val deferred: CompletableDeferred<Refund>,
  adapter: ProtoAdapter<ConfirmInteracRefundResponse>,
  factory: LoggerFactory,
) : HandoffAidlRpcListener<ConfirmInteracRefundResponse>(adapter, factory) {
  override fun handleResponseContent(result: ConfirmInteracRefundResponse) {
    // The with block scopes toResult, and the inner result shadows the parameter. An Error reply
    // becomes an exceptional completion, while a Success yields the refund that await returns.
    when (val result = with(ConfirmInteracRefundResponseExtensions) { result.toResult() }) {
      is ConfirmInteracRefundResponseResult.Error -> deferred.completeExceptionally(result.exception)
      is ConfirmInteracRefundResponseResult.Success -> deferred.complete(result.refund)
    }
  }

  /**
   * The exception is passed as is to whoever awaits the refund.
   */
  override fun handleException(e: TerminalException) {
    deferred.completeExceptionally(e)
  }
}
