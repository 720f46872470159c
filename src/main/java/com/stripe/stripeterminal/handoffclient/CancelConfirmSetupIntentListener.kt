/*
 * Resolves a caller-supplied CompletableDeferred when the cancel-confirm-setup-intent RPC ends,
 * failing it with the TerminalException or completing it with Unit on a response.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelConfirmSetupIntentResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

class CancelConfirmSetupIntentListener(
    private val deferred: CompletableDeferred<Unit>,
    adapter: ProtoAdapter<CancelConfirmSetupIntentResponse>,
    factory: LoggerFactory
) : HandoffAidlRpcListener<CancelConfirmSetupIntentResponse>(adapter, factory) {

    /**
     * Completing exceptionally makes any await on the deferred throw e.
     */
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: CancelConfirmSetupIntentResponse) {
        // The response content is not inspected; the deferred gets Unit.
        deferred.complete(Unit)
    }
}
