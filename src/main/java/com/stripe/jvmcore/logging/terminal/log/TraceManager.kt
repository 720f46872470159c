package com.stripe.jvmcore.logging.terminal.log

import com.stripe.uuid.UuidGenerator

/** Ids that tie requests to the action and the session they belong to. */
class TraceManager(private val uuidGenerator: UuidGenerator) {
    /** A new id for each action. */
    val traceId: String
        get() = uuidGenerator.generate()

    /** The current session's id, while there is one. */
    @Volatile
    var sessionId: String? = null
}
