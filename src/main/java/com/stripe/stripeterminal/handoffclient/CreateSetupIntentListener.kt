/*
 * Resolves a CompletableDeferred<SetupIntent> for the create-setup-intent RPC. handleException
 * fails it with the given TerminalException. handleResponseContent maps the response through
 * toResult: a Success completes it with the SetupIntent, and an Error fails it, so the awaiting
 * caller sees response-level errors as thrown exceptions.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CreateSetupIntentResponse
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.extensions.CreateSetupIntentResponseExtensions
import kotlinx.coroutines.CompletableDeferred

internal class CreateSetupIntentListener(
    private val deferred: CompletableDeferred<SetupIntent>,
    adapter: ProtoAdapter<CreateSetupIntentResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<CreateSetupIntentResponse>(adapter, loggerFactory) {

    /**
     * Completing a deferred that has already finished returns false and changes nothing, so only
     * the first outcome is kept.
     */
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: CreateSetupIntentResponse) {
        when (val r = with(CreateSetupIntentResponseExtensions) { result.toResult() }) {
            is CreateSetupIntentResponseExtensions.CreateSetupIntentResponseResult.Success ->
                deferred.complete(r.setupIntent)
            is CreateSetupIntentResponseExtensions.CreateSetupIntentResponseResult.Error ->
                deferred.completeExceptionally(r.exception)
        }
    }
}
