/*
 * Lets the SDK ask for a connection token and learn, through a ConnectionTokenCallback, either the
 * token or the failure.
 */
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.TerminalException

/** Gives the SDK connection tokens. */
interface ConnectionTokenProvider {
    /**
     * The token comes back later through callback, not as a return value.
     */
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)

    fun onFailure(e: TerminalException)
}
