/*
 * Turns a confirm-setup-intent RPC callback into the outcome of a
 * CompletableDeferred<SetupIntent>. Failures reported to handleException fail the deferred
 * directly. A received response is first mapped by toResult into Success or Error, so an error
 * carried inside the response also fails the deferred instead of reaching the awaiting caller as a
 * value.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.ConfirmSetupIntentResponse
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.extensions.ConfirmSetupIntentResponseExtensions
import kotlinx.coroutines.CompletableDeferred

internal class ConfirmSetupIntentListener(
    private val deferred: CompletableDeferred<SetupIntent>,
    adapter: ProtoAdapter<ConfirmSetupIntentResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<ConfirmSetupIntentResponse>(adapter, loggerFactory) {

    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: ConfirmSetupIntentResponse) {
        // Success unwraps the SetupIntent, while Error fails the deferred with the exception that
        // the mapping built.
        when (val r = with(ConfirmSetupIntentResponseExtensions) { result.toResult() }) {
            is ConfirmSetupIntentResponseExtensions.ConfirmSetupIntentResponseResult.Success ->
                deferred.complete(r.setupIntent)
            is ConfirmSetupIntentResponseExtensions.ConfirmSetupIntentResponseResult.Error ->
                deferred.completeExceptionally(r.exception)
        }
    }
}
