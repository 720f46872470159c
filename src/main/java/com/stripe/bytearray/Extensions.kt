package com.stripe.bytearray

internal object Extensions {
    /**
     * Returns [ByteArray] from a [String] treating the content as a hex string.
     * A trailing unpaired character is ignored.
     */
    fun String.hexStringToByteArray(): ByteArray = this
        .chunkedSequence(2)
        .take(length / 2)
        .map { it.toInt(16) }
        .map { 0xFF and it }.map { it.toByte() }
        .toList()
        .toByteArray()

    /**
     * Returns [String] from a [ByteArray] where each byte is converted to a 2 char hex string
     */
    fun ByteArray.toHexString(): String = this.joinToString("") {
        // toUByte keeps negative bytes in 0..255, so -1 gives "ff". Padding turns 10 into "0a".
        it.toUByte().toString(16).padStart(2, '0')
    }
}
