/*
 * Suspends until the wrapped deferred completes, and offers no way to complete it.
 */
package com.stripe.stripeterminal.handoffclient

import kotlinx.coroutines.CompletableDeferred

internal class CancelConfirmSetupIntentAwait(
    private val deferred: CompletableDeferred<Unit>,
) {
    public suspend fun await() {
        deferred.await()
    }
}
