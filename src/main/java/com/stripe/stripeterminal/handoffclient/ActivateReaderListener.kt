/*
 * Bridges an activate-reader RPC callback to a coroutine: the listener holds a
 * CompletableDeferred, a failure completes it exceptionally, and a received
 * ActivateTerminalResponse completes it as is, which resumes awaitActivateReader.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.ActivateTerminalResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class ActivateReaderListener(
    private val deferred: CompletableDeferred<ActivateTerminalResponse>,
    adapter: ProtoAdapter<ActivateTerminalResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<ActivateTerminalResponse>(adapter, loggerFactory) {

    override fun handleException(e: TerminalException) {
        // Only the first completion of the deferred takes effect; later calls return false and are
        // ignored.
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: ActivateTerminalResponse) {
        deferred.complete(result)
    }
}
