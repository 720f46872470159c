/*
 * Checks collect-inputs parameters and answers with a sealed result: the valid singleton, or an
 * invalid result carrying a message. The default check fails only when some selection input has no
 * selection buttons. Other input kinds are not inspected, and an empty input list is valid.
 */
package com.stripe.forms.validation

import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsParameters
import com.stripe.kmpcore.jackrabbitclient.models.SelectionInput

interface CollectInputsSdkParametersValidator {
    fun validateKmpParameters(kmpCollectInputsParameters: KmpCollectInputsParameters): CollectInputsParametersValidationResult
}

sealed class CollectInputsParametersValidationResult

data object CollectInputsParametersValid : CollectInputsParametersValidationResult()

data class CollectInputsParametersInvalidParameter(val failureMessage: String) : CollectInputsParametersValidationResult()

/** A selection input needs a button to choose. */
class DefaultCollectInputsSdkParametersValidator : CollectInputsSdkParametersValidator {
    /**
     * Example: inputs holding one selection input with an empty button list give the invalid
     * result, whatever else they hold.
     */
    override fun validateKmpParameters(kmpCollectInputsParameters: KmpCollectInputsParameters) =
        if (kmpCollectInputsParameters.inputs.any { it is SelectionInput && it.selectionButtons.isEmpty() }) {
            CollectInputsParametersInvalidParameter("A selection input needs at least one selection button")
        } else {
            CollectInputsParametersValid
        }
}
