/*
 * Carries an SDK error as an exception whose message is errorMessage and whose kind is a
 * TerminalErrorCode, with an optional cause.
 */
package com.stripe.stripeterminal.external.models

/** An error of the SDK, with its [errorCode]. */
class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause)

/**
 * The kinds of error a TerminalException can carry.
 */
enum class TerminalErrorCode {
    UNSUPPORTED_OPERATION,
    UNEXPECTED_SDK_ERROR,
    READER_COMMUNICATION_ERROR,
    COLLECT_INPUTS_TIMED_OUT,
    NOT_CONNECTED_TO_READER,
    API_ERROR,
}
