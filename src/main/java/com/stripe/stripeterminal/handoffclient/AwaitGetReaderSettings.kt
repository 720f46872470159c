/*
 * Suspends until the reader-settings deferred completes, returning the ReaderSettings or
 * rethrowing its failure.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.stripeterminal.external.models.ReaderSettings
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitGetReaderSettings(
    deferred: CompletableDeferred<ReaderSettings>,
): ReaderSettings {
    return deferred.await()
}
