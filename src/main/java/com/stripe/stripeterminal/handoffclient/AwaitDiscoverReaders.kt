/*
 * Suspends until the discover-readers deferred completes, returning the response or rethrowing its
 * failure.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.proto.api.sdk.DiscoverReadersResponse
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitDiscoverReaders(
    deferred: CompletableDeferred<DiscoverReadersResponse>,
): DiscoverReadersResponse {
    return deferred.await()
}
