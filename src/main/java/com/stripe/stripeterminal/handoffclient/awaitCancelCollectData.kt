/*
 * Suspends until deferred completes, rethrowing any exception it was failed with.
 */
package com.stripe.stripeterminal.handoffclient

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitCancelCollectData(deferred: CompletableDeferred<Unit>) {
    deferred.await()
}
