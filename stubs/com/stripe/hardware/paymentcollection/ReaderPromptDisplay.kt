// Stand-in for the reader's prompt display (a device): it shows nothing, keeps each prompt with
// its handler, and gives the customer's answer when told to.
package com.stripe.hardware.paymentcollection

import com.stripe.paymentcollection.UserInteractionEvent

class ReaderPromptDisplay {
    val prompts = mutableListOf<Pair<UserInteractionEvent, (Nothing) -> Unit>>()

    fun show(event: UserInteractionEvent, handler: (Nothing) -> Unit) {
        prompts += event to handler
    }

    /** Answers the prompt at [index], the latest by default, with [disposition]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> answer(disposition: Disposition<T>, index: Int = prompts.lastIndex) {
        (prompts[index].second as (Disposition<T>) -> Unit)(disposition)
    }
}
