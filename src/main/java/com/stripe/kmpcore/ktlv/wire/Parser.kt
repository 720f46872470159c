package com.stripe.kmpcore.ktlv.wire

/**
 * Reads BER-TLV (ISO/IEC 8825-1) from a byte array. Each result holds what was read and the index
 * of the byte after it; malformed input gives a failure with IllegalArgumentException.
 */
internal object Parser {
    class Parsed<T>(val value: T, val nextIndex: Int)

    fun tlvDataObjectFromByteArray(bytes: ByteArray, startIndex: Int): Result<Parsed<TlvDataObject>> = runCatching {
        var index = startIndex
        require(index < bytes.size) { "No tag at index $index" }
        // Low five bits all set: the tag goes on while bit 0x80 of the following byte is set.
        if (bytes[index++].toInt() and 0x1F == 0x1F) {
            do {
                require(index < bytes.size) { "Tag ends past the end of the data" }
            } while (bytes[index++].toInt() and 0x80 != 0)
        }
        val tag = Tag.fromByteArrayUnchecked(bytes.copyOfRange(startIndex, index))

        require(index < bytes.size) { "No length for tag $tag" }
        val first = bytes[index++].toInt() and 0xFF
        var length = first
        // Long form: the low bits give how many length bytes follow.
        if (first >= 0x80) {
            val count = first and 0x7F
            require(count in 1..3 && index + count <= bytes.size) { "Bad length for tag $tag" }
            length = 0
            repeat(count) { length = (length shl 8) or (bytes[index++].toInt() and 0xFF) }
        }
        require(length <= bytes.size - index) { "Length $length of tag $tag goes past the end of the data" }
        Parsed(TlvDataObject(tag, bytes.copyOfRange(index, index + length)), index + length)
    }

    fun tlvObjectListFromByteArray(bytes: ByteArray, startIndex: Int): Result<Parsed<TlvObjectList>> = runCatching {
        val objects = mutableListOf<TlvDataObject>()
        var index = startIndex
        while (index < bytes.size) {
            val parsed = tlvDataObjectFromByteArray(bytes, index).getOrThrow()
            objects += parsed.value
            index = parsed.nextIndex
        }
        Parsed(TlvObjectList(objects), index)
    }
}
