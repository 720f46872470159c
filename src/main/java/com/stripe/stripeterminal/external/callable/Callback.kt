package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.TerminalException

/** Told whether an operation succeeded. */
interface Callback {
    fun onSuccess()

    fun onFailure(e: TerminalException)
}
