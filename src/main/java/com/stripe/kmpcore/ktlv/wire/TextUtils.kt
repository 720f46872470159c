package com.stripe.kmpcore.ktlv.wire

object TextUtils {
    /**
     * Throws IllegalArgumentException unless [input] is an even number of hex digits.
     */
    fun byteArrayFromHexStringOrThrow(input: CharSequence): ByteArray = input.toString().hexToByteArray()
}
