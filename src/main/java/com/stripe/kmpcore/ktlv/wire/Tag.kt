package com.stripe.kmpcore.ktlv.wire

import kotlin.text.HexFormat
import kotlin.text.toHexString

/**
 * A BER-TLV tag, one or more bytes. Tags compare by their bytes and print as upper-case hex.
 */
class Tag private constructor(private val bytes: ByteArray) {
    val construction: Construction =
        if (bytes[0].toInt() and 0x20 != 0) Construction.CONSTRUCTED else Construction.PRIMITIVE

    override fun equals(other: Any?) = other is Tag && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = bytes.toHexString(HexFormat.UpperCase)

    companion object {
        /**
         * Takes the bytes as they are, without checking that they form a well-formed tag.
         */
        fun fromByteArrayUnchecked(bytes: ByteArray): Tag = Tag(bytes.copyOf())
    }
}
