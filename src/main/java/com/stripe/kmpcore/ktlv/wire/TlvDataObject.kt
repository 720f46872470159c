/*
 * Represents one BER-TLV data object as a tag plus raw value bytes. It parses such an object from
 * bytes or hex text through Parser and renders it back as uppercase hex tag, length and value. A
 * constructed object exposes its value as a nested TlvObjectList.
 */
package com.stripe.kmpcore.ktlv.wire

import kotlin.text.HexFormat
import kotlin.text.toHexString

data class TlvDataObject(val tag: Tag, val value: ByteArray) {
    /**
     * Counts only the value bytes; the tag's own encoded size is not included.
     */
    val length = value.size
    val isConstructed: Boolean = tag.construction == Construction.CONSTRUCTED

    /**
     * Only constructed tags carry nested objects, so their value bytes are parsed as a list and
     * any parse failure is thrown; primitive tags give null.
     */
    fun constructedObjectList(): TlvObjectList? = when {
        isConstructed -> TlvObjectList.fromByteArrayOrThrow(this.value)
        else -> null
    }

    /**
     * Compares value contents because the generated data-class equality would compare the
     * ByteArray by reference; hashCode below follows the same contents so the two stay consistent.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is TlvDataObject -> false
        tag != other.tag -> false
        !value.contentEquals(other.value) -> false
        else -> true
    }

    override fun hashCode(): Int = tag.hashCode() * 31 + value.contentHashCode()

    override fun toString(): String {
        val tagString = tag.toString()
        // BER length: short form below 128, otherwise long form prefixed with 0x81 or 0x82
        val lengthString = when {
            // A length of 5 gives "5", which the padding turns into "05". A length of 300 becomes
            // bytes 82 01 2C, giving "82012C".
            length < 128 -> length.toString(16).uppercase()
            length < 256 -> "81${length.toString(16).uppercase()}"
            length < 65536 -> byteArrayOf(
                0x82.toByte(), (length shr 8).toByte(), length.toByte()
            ).toHexString().uppercase()

            else -> throw IllegalArgumentException(
                "TLV value longer than 65535 bytes is not supported!"
            )
        }.let { if (it.length % 2 == 0) it else "0$it" }

        // Capacity matches the output exactly, with two hex digits for each value byte.
        return StringBuilder(tagString.length + lengthString.length + (length * 2)).run {
            append(tagString)
            append(lengthString)
            append(value.toHexString(HexFormat.UpperCase))
            toString()
        }
    }

    companion object {
        @JvmStatic
        fun fromByteArrayOrThrow(bytes: ByteArray): TlvDataObject {
            require(bytes.isNotEmpty()) { "TLV data object byte array cannot be empty" }
            // Parsing starts at index 0. If the parser stops at index 3 of a 5-byte input, 2 extra
            // bytes are reported and IllegalArgumentException is thrown.
            return Parser.tlvDataObjectFromByteArray(bytes, 0).getOrThrow()
                .run { value to nextIndex }
                .also { (_, nextIndex) ->
                    require(nextIndex == bytes.size) {
                        val extraBytes = bytes.size - nextIndex
                        "An extra $extraBytes bytes of data are present after the end of " +
                                "the TLV data object"
                    }
                }
                .first
        }

        @JvmStatic
        fun fromStringOrThrow(input: CharSequence): TlvDataObject {
            return fromByteArrayOrThrow(TextUtils.byteArrayFromHexStringOrThrow(input))
        }
    }
}
