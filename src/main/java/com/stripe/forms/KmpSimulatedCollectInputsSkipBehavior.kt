package com.stripe.forms

import kotlinx.serialization.Serializable

/**
 * Cross-platform wrapper for simulated collect inputs skip behavior
 */
@Serializable
enum class KmpSimulatedCollectInputsSkipBehavior {
    /**
     * Serialized by name; NONE is the default for Succeeded.
     */
    NONE,
    ALL
}
