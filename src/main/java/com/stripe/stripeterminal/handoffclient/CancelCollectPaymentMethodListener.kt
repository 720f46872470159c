/*
 * Reports the cancel-collect-payment-method RPC result through a shared CompletableDeferred: a
 * TerminalException fails it and any response completes it with Unit.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

class CancelCollectPaymentMethodListener(
    private val deferred: CompletableDeferred<Unit>,
    adapter: ProtoAdapter<CancelCollectPaymentMethodResponse>,
    factory: LoggerFactory
) : HandoffAidlRpcListener<CancelCollectPaymentMethodResponse>(adapter, factory) {

    /**
     * If the deferred is already completed, this call is a no-op and the error is dropped.
     */
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: CancelCollectPaymentMethodResponse) {
        // Response fields are ignored because the caller only awaits completion.
        deferred.complete(Unit)
    }
}
