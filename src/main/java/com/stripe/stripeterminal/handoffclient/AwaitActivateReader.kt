/*
 * Suspends until the activate-reader deferred completes, returning its response or rethrowing its
 * failure.
 */
package com.stripe.stripeterminal.handoffclient

import com.stripe.proto.api.sdk.ActivateTerminalResponse
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitActivateReader(
    deferred: CompletableDeferred<ActivateTerminalResponse>,
): ActivateTerminalResponse {
    return deferred.await()
}
