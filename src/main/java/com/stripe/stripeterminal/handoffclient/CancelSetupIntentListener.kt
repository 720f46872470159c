/*
 * Settles a SetupIntent deferred from a decoded CancelSetupIntentResponse, or fails it from a
 * TerminalException. Both overrides write to one deferred, and only its first completion counts,
 * so any later response or exception changes nothing for the caller.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelSetupIntentResponse
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.extensions.CancelSetupIntentResponseExtensions
import com.stripe.stripeterminal.internal.common.extensions.CancelSetupIntentResponseExtensions.CancelSetupIntentResponseResult
import kotlinx.coroutines.CompletableDeferred

internal class CancelSetupIntentListener(
  private val deferred: CompletableDeferred<SetupIntent>,
  adapter: ProtoAdapter<CancelSetupIntentResponse>,
  factory: LoggerFactory,
) : HandoffAidlRpcListener<CancelSetupIntentResponse>(adapter, factory) {
  override fun handleResponseContent(result: CancelSetupIntentResponse) {
    // toResult comes from the extensions object scoped by with, and the shadowing result holds its
    // outcome. An Error fails the deferred, and a Success completes it with the setup intent.
    when (val result = with(CancelSetupIntentResponseExtensions) { result.toResult() }) {
      is CancelSetupIntentResponseResult.Error -> deferred.completeExceptionally(result.exception)
      is CancelSetupIntentResponseResult.Success -> deferred.complete(result.setupIntent)
    }
  }

  /**
   * The awaiting caller sees this exception unchanged.
   */
  override fun handleException(e: TerminalException) {
    deferred.completeExceptionally(e)
  }
}
