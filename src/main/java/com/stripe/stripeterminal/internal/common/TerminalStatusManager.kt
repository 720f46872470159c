package com.stripe.stripeterminal.internal.common

import com.stripe.stripeterminal.external.models.Reader

/** The SDK's record of the reader it is connected to. */
class TerminalStatusManager {
    @Volatile
    var activeReader: Reader? = null
}
