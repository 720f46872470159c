/*
 * Exposes only suspension on a SetupIntent deferred; await rethrows the exception if it was
 * completed exceptionally.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.stripeterminal.external.models.SetupIntent
import kotlinx.coroutines.CompletableDeferred

internal class CancelSetupIntentAwait(
  private val deferred: CompletableDeferred<SetupIntent>,
) {
  suspend fun await(): SetupIntent {
    return deferred.await()
  }
}
