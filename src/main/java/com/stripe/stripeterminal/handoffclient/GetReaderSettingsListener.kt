/*
 * Completes a CompletableDeferred<ReaderSettings> for the get-reader-settings RPC, using
 * HandoffReaderController to turn the proto response into ReaderSettings. Failures fail the
 * deferred. Any received response completes it normally, since even a missing inner response is
 * passed through getOrDefault.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.GetReaderSettingsResponse
import com.stripe.proto.api.sdk.ReaderSettingsResponse
import com.stripe.stripeterminal.external.models.ReaderSettings
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class GetReaderSettingsListener(
    private val deferred: CompletableDeferred<ReaderSettings>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<GetReaderSettingsResponse>,
    loggerFactory: LoggerFactory,
) : HandoffAidlRpcListener<GetReaderSettingsResponse>(adapter, loggerFactory) {

    override fun handleException(e: TerminalException) {
        deferred.completeExceptionally(e)
    }

    override fun handleResponseContent(result: GetReaderSettingsResponse) {
        // When result.response is null, getReaderSettings is skipped and getOrDefault receives
        // null.
        val response: ReaderSettingsResponse? = result.response
        val settings = if (response != null) controller.getReaderSettings(response) else null
        deferred.complete(controller.getOrDefault(settings))
    }
}
