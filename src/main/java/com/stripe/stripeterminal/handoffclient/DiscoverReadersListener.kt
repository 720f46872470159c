/*
 * Feeds a discover-readers RPC callback into a CompletableDeferred that awaitDiscoverReaders
 * suspends on. A failure completes it exceptionally, and a DiscoverReadersResponse completes it
 * unchanged, with no mapping or checks on its contents.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.DiscoverReadersResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class DiscoverReadersListener(
    private val deferred: CompletableDeferred<DiscoverReadersResponse>,
    adapter: ProtoAdapter<DiscoverReadersResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<DiscoverReadersResponse>(adapter, loggerFactory) {

    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: DiscoverReadersResponse) {
        deferred.complete(result)
    }
}
