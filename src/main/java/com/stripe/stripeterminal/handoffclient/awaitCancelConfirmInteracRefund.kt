/*
 * Waits for deferred to complete, throwing whatever exception it was completed with.
 */
package com.stripe.stripeterminal.handoffclient

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitCancelConfirmInteracRefund(deferred: CompletableDeferred<Unit>) {
    deferred.await()
}
