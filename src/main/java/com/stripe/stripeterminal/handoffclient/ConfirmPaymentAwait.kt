/*
 * Exposes only suspension on a PaymentIntent deferred; await rethrows the exception from an
 * exceptional completion.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.stripeterminal.external.models.PaymentIntent
import kotlinx.coroutines.CompletableDeferred

internal class ConfirmPaymentAwait(
  private val deferred: CompletableDeferred<PaymentIntent>,
) {
  suspend fun await(): PaymentIntent {
    return deferred.await()
  }
}
