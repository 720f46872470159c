/*
 * Suspends until the confirm-setup-intent deferred completes, returning the SetupIntent or
 * rethrowing its exception.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.stripeterminal.external.models.SetupIntent
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitConfirmSetupIntent(deferred: CompletableDeferred<SetupIntent>): SetupIntent {
    return deferred.await()
}
