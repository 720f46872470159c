/*
 * Suspends the caller until deferred completes; an exceptional completion is rethrown.
 */
package com.stripe.stripeterminal.handoffclient

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitCancelCollectPaymentMethod(deferred: CompletableDeferred<Unit>) {
    deferred.await()
}
