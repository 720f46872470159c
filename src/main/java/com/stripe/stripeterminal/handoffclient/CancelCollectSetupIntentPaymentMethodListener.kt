/*
 * Maps the two callbacks of the cancel-collect-setup-intent-payment-method RPC onto one
 * CompletableDeferred, failing it on a TerminalException and completing it with Unit on any
 * response.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

class CancelCollectSetupIntentPaymentMethodListener(
    private val deferred: CompletableDeferred<Unit>,
    adapter: ProtoAdapter<CancelCollectPaymentMethodResponse>,
    factory: LoggerFactory
) : HandoffAidlRpcListener<CancelCollectPaymentMethodResponse>(adapter, factory) {

    /**
     * The awaiting coroutine resumes by rethrowing this exception.
     */
    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: CancelCollectPaymentMethodResponse) {
        // Nothing from the response is kept; completion alone signals that the cancel succeeded.
        deferred.complete(Unit)
    }
}
