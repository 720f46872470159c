/*
 * Completes a caller-supplied deferred with the outcome of the cancel-collect-data RPC, so a
 * coroutine awaiting it resumes with Unit or fails.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelCollectDataResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

class CancelCollectDataListener(
    private val deferred: CompletableDeferred<Unit>,
    adapter: ProtoAdapter<CancelCollectDataResponse>,
    factory: LoggerFactory
) : HandoffAidlRpcListener<CancelCollectDataResponse>(adapter, factory) {

    /**
     * The first completion wins; later complete calls on the deferred do nothing.
     */
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: CancelCollectDataResponse) {
        // The response fields are not read; success only signals Unit.
        deferred.complete(Unit)
    }
}
