package com.stripe.firmware.stacktrace

/**
 * Represents a firmware stack trace
 *
 * @property crashIDHex - the hexadecimal representation of the crash ID
 * @property crashID - the numerical value of the crash ID
 * @property cfsr - the configurable fault status register
 * @property addr0 - the first address parsed in the stack trace
 * @property addr1 - the second address parsed in the stack trace
 */
data class FirmwareStackTrace(
    val crashIDHex: String,
    val crashID: Int,
    val cfsr: Int,
    val addr0: Int,
    val addr1: Int
)
