/*
 * Declares how a simulated reader turns a collect-inputs request into its result.
 */
package com.stripe.forms

import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsParameters
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsResult

/** Makes the results that a simulated reader gives. */
interface SimulatedReaderResultMaker {
    /**
     * Combines the request's parameters with the simulated outcome.
     */
    fun makeCollectInputsResult(
        kmpCollectInputsParameters: KmpCollectInputsParameters,
        kmpSimulatedCollectInputsResult: KmpSimulatedCollectInputsResult,
    ): KmpCollectInputsResult
}
