/*
 * Checks that DefaultCancelIntentManager cancels the operation queued under a payment intent id,
 * that completing an operation ends its entry, and that cancelling an id with no queued operation
 * throws.
 */
package com.stripe.cancelintent

import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DefaultCancelIntentManagerTest {
    private val cancelled = mutableListOf<String>()

    /**
     * Records its name when cancelled, so the list shows which operations were cancelled and in
     * what order.
     */
    private fun operation(name: String) = object : CancelableIntentOperation {
        override fun cancelIntent() {
            cancelled += name
        }
    }

    @Test
    fun cancelsTheOperationQueuedForTheIntent() {
        val manager = DefaultCancelIntentManager()
        val collect = operation("collect")
        manager.onQueueIntentOperation("pi_1", collect, AdapterType.HANDOFF)
        manager.onQueueIntentOperation("pi_2", operation("confirm"), AdapterType.SIMULATED)

        manager.cancelIntent("pi_1")
        // Completing pi_2 with collect, which was queued under pi_1, leaves confirm queued, so the
        // cancel below still reaches it.
        manager.onCompleteIntentOperation("pi_2", collect)
        manager.cancelIntent("pi_2")

        assertEquals(listOf("collect", "confirm"), cancelled)
    }

    @Test
    fun anUnknownOrCompletedIntentCannotBeCancelled() {
        val manager = DefaultCancelIntentManager()
        val collect = operation("collect")
        manager.onQueueIntentOperation("pi_1", collect, AdapterType.HANDOFF)
        // Completing with the same operation that was queued removes the entry, so pi_1 then acts
        // like an id never queued.
        manager.onCompleteIntentOperation("pi_1", collect)

        listOf("pi_1", "pi_unknown").forEach { id ->
            val error = assertThrows(TerminalException::class.java) { manager.cancelIntent(id) }
            assertEquals(TerminalErrorCode.UNEXPECTED_SDK_ERROR, error.errorCode)
        }
        assertEquals(emptyList<String>(), cancelled)
    }
}
