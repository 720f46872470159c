/*
 * Gets the id that an online operation needs, failing fast with UNEXPECTED_SDK_ERROR rather than
 * sending a null id onward.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.SetupIntent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/** The intent's id; an intent made offline has none yet, and throws. */
fun PaymentIntent.requireOnlineId(): String =
    id ?: throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The payment intent has no id: it was made offline")

/**
 * Same rule for setup intents, whose id is also nullable.
 */
fun SetupIntent.requireOnlineId(): String =
    id ?: throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "The setup intent has no id: it was made offline")
