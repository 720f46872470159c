/*
 * Delivers the cancel-confirm-payment-intent RPC outcome to whoever awaits the given
 * CompletableDeferred, turning an error into exceptional completion and a response into Unit.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelConfirmPaymentIntentResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

class CancelConfirmPaymentIntentListener(
    private val deferred: CompletableDeferred<Unit>,
    adapter: ProtoAdapter<CancelConfirmPaymentIntentResponse>,
    factory: LoggerFactory
) : HandoffAidlRpcListener<CancelConfirmPaymentIntentResponse>(adapter, factory) {

    /**
     * The error becomes the exception thrown from await on the deferred.
     */
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: CancelConfirmPaymentIntentResponse) {
        // Only the fact of a response matters here; its fields are dropped.
        deferred.complete(Unit)
    }
}
