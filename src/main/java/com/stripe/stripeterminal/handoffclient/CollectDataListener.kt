/*
 * Converts a decoded QueryCollectDataResponse into callback calls rather than a deferred.
 * Collected reader data and an NFC UID each go to onDataCollected, wrapped in different
 * CollectedDataResult types, while errors and exceptions go to onFailure. No state is kept, so
 * every call to an override invokes a callback again.
 */
package com.stripe.stripeterminal.handoffclient

import com.squareup.wire.ProtoAdapter
import com.stripe.jvmcore.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.QueryCollectDataResponse
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.extensions.QueryCollectDataResponseExtensions
import com.stripe.stripeterminal.internal.common.extensions.QueryCollectDataResponseExtensions.QueryCollectDataResponseResult
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.RemoteReaderController

internal class CollectDataListener(
  private val onDataCollected: (RemoteReaderController.CollectedDataResult) -> Unit,
  private val onFailure: (TerminalException) -> Unit,
  adapter: ProtoAdapter<QueryCollectDataResponse>,
  factory: LoggerFactory,
) : HandoffAidlRpcListener<QueryCollectDataResponse>(adapter, factory) {

  override fun handleResponseContent(result: QueryCollectDataResponse) {
    // Callers tell the two success shapes apart by the CollectedDataResult subtype. For example,
    // NfcSuccess arrives as NfcUidResult rather than ReaderCollectedDataResult.
    when (val result = with(QueryCollectDataResponseExtensions) { result.toResult() }) {
      is QueryCollectDataResponseResult.Success -> {
        onDataCollected(
          RemoteReaderController.CollectedDataResult.ReaderCollectedDataResult(
            result.collectedData
          )
        )
      }
      is QueryCollectDataResponseResult.NfcSuccess -> {
        onDataCollected(RemoteReaderController.CollectedDataResult.NfcUidResult(result.nfcUid))
      }
      is QueryCollectDataResponseResult.Error -> {
        // The error reply's own exception is passed through, so it reaches the same handler as a
        // failure from handleException.
        onFailure(result.exception)
      }
    }
  }

  /**
   * This takes the same path as an Error result, so onFailure is the single failure route.
   */
  override fun handleException(e: TerminalException) {
    onFailure(e)
  }
}
