/*
 * Signals the end of the cancel-confirm-Interac-refund RPC through a caller-owned
 * CompletableDeferred: exceptional completion on error, Unit on any response.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelConfirmInteracRefundResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

class CancelConfirmInteracRefundListener(
    private val deferred: CompletableDeferred<Unit>,
    adapter: ProtoAdapter<CancelConfirmInteracRefundResponse>,
    factory: LoggerFactory
) : HandoffAidlRpcListener<CancelConfirmInteracRefundResponse>(adapter, factory) {

    /**
     * A deferred that is already completed keeps its first outcome and ignores this call.
     */
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: CancelConfirmInteracRefundResponse) {
        // The response body is unused; completing with Unit wakes the waiting coroutine.
        deferred.complete(Unit)
    }
}
