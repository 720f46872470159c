package com.stripe.cancelintent

import com.stripe.stripeterminal.external.models.TerminalException

/**
 * An operation on an intent that can be canceled.
 */
internal interface CancelableIntentOperation {
    /**
     * Declared so Java callers see TerminalException as a checked exception.
     */
    @Throws(TerminalException::class)
    fun cancelIntent()
}
