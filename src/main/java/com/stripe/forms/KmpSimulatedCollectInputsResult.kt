/*
 * Models a simulated collect-inputs outcome as a sealed, kotlinx-serializable hierarchy: a success
 * case carrying a skip behavior, and a timeout case with no data.
 */
package com.stripe.forms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cross-platform wrapper for a simulated collect inputs result
 */
@Serializable
sealed class KmpSimulatedCollectInputsResult {
    /**
     * SerialName sets the type discriminator in serialized form, so renaming it breaks existing
     * payloads; the skip behavior falls back to NONE when missing on decode.
     */
    @SerialName("Succeeded")
    @Serializable
    data class KmpSimulatedCollectInputsResultSucceeded(
        val simulatedCollectInputsSkipBehavior: KmpSimulatedCollectInputsSkipBehavior = KmpSimulatedCollectInputsSkipBehavior.NONE
    ) : KmpSimulatedCollectInputsResult()

    /**
     * With no fields, it serializes as only its Timeout discriminator.
     */
    @SerialName("Timeout")
    @Serializable
    class KmpSimulatedCollectInputsResultTimeout() : KmpSimulatedCollectInputsResult()
}
