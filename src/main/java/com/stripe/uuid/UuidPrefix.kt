/*
 * Holds one string prefix per enum constant; the single constant is log_event_.
 */
package com.stripe.uuid

internal enum class UuidPrefix(
    val value: String
) {
    LOG_EVENT("log_event_")
}
