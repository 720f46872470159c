/*
 * Models a customer input form for the reader and what it returns. Each Input subtype is one field
 * kind, carrying a required flag and a list of check-box toggles. Each InputResult subtype matches
 * one kind and carries a skipped flag, the entered value and the toggles' results.
 * KmpCollectInputsResult is either the list of results or a failure holding a
 * KmpTerminalException.
 */
package com.stripe.kmpcore.jackrabbitclient.models

import com.stripe.stripeterminal.external.models.TerminalErrorCode

/** The form that the reader shows to collect [inputs] from the customer. */
data class KmpCollectInputsParameters(val inputs: List<Input>)

/**
 * Sealed, so a when over inputs must cover all six kinds.
 */
sealed class Input {
    abstract val required: Boolean
    abstract val toggles: List<Toggle>
}

data class TextInput(override val required: Boolean, override val toggles: List<Toggle> = emptyList()) : Input()

data class PhoneInput(override val required: Boolean, override val toggles: List<Toggle> = emptyList()) : Input()

data class NumericInput(override val required: Boolean, override val toggles: List<Toggle> = emptyList()) : Input()

/**
 * The only kind with extra data: the buttons to choose from, each with display text and an id.
 */
data class SelectionInput(
    override val required: Boolean,
    val selectionButtons: List<SelectionButton>,
    override val toggles: List<Toggle> = emptyList(),
) : Input()

data class SignatureInput(override val required: Boolean, override val toggles: List<Toggle> = emptyList()) : Input()

data class EmailInput(override val required: Boolean, override val toggles: List<Toggle> = emptyList()) : Input()

/** A check box under an input. */
data class Toggle(val defaultValue: ToggleValue?)

data class SelectionButton(val text: String, val id: String)

enum class ToggleValue {
    ENABLED,
    DISABLED,
}

/**
 * Holds the two ToggleValue entries plus SKIPPED.
 */
enum class ToggleResult {
    ENABLED,
    DISABLED,
    SKIPPED,
}

sealed class InputResult {
    abstract val skipped: Boolean
    abstract val toggleResults: List<ToggleResult>
}

data class TextResult(override val skipped: Boolean, val value: String?, override val toggleResults: List<ToggleResult>) : InputResult()

data class PhoneResult(override val skipped: Boolean, val value: String?, override val toggleResults: List<ToggleResult>) : InputResult()

data class NumericResult(override val skipped: Boolean, val value: String?, override val toggleResults: List<ToggleResult>) : InputResult()

data class SignatureResult(override val skipped: Boolean, val value: String?, override val toggleResults: List<ToggleResult>) : InputResult()

data class EmailResult(override val skipped: Boolean, val value: String?, override val toggleResults: List<ToggleResult>) : InputResult()

/**
 * Returns both the text and the id of the chosen button, and either may be null.
 */
data class SelectionResult(
    override val skipped: Boolean,
    val text: String?,
    val id: String?,
    override val toggleResults: List<ToggleResult>,
) : InputResult()

sealed class KmpCollectInputsResult

data class KmpCollectInputsResultSuccess(val results: List<InputResult>) : KmpCollectInputsResult()

data class KmpCollectInputsResultFailure(val exception: KmpTerminalException) : KmpCollectInputsResult()

/**
 * errorMessage is also passed to Exception, so message returns the same text.
 */
data class KmpTerminalException(val errorCode: TerminalErrorCode, val errorMessage: String) : Exception(errorMessage)
