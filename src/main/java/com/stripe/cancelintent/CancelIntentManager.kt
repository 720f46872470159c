package com.stripe.cancelintent

import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType

/**
 * Responsible for managing the canceling of intents.
 */
internal interface CancelIntentManager {
    /**
     * Cancels an intent based on its id.
     */
    @Throws(TerminalException::class)
    fun cancelIntent(intentId: String)

    /**
     * Stores an [CancelableIntentOperation] based on its intent id for later cancellation,
     * together with the [AdapterType] it runs on.
     */
    fun onQueueIntentOperation(
        intentId: String,
        intentOperation: CancelableIntentOperation,
        adapterType: AdapterType
    )

    /**
     * Removes an [CancelableIntentOperation] based on its intent id from the store.
     */
    fun onCompleteIntentOperation(
        intentId: String,
        intentOperation: CancelableIntentOperation
    )
}
