/*
 * Exposes only suspension on a Refund deferred; await rethrows any exceptional completion.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.stripeterminal.external.models.Refund
import kotlinx.coroutines.CompletableDeferred

internal class ConfirmInteracRefundAwait(
  private val deferred: CompletableDeferred<Refund>,
) {
  suspend fun await(): Refund {
    return deferred.await()
  }
}
