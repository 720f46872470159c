/*
 * Lists the sources a data element can come from, including a combined case.
 */
package com.stripe.kmpcore.ktlv.messages.emv

enum class ElementOrigin {
    TERMINAL,

    ICC,

    ISSUER,

    ISSUER_OR_TERMINAL,
}
