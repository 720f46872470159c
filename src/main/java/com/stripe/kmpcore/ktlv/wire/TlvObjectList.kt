/*
 * Holds a sequence of TLV data objects parsed from bytes or hex text. It acts as a read-only List
 * by delegating to dataObjects and adds a lookup for the first object with a given tag.
 */
package com.stripe.kmpcore.ktlv.wire

data class TlvObjectList internal constructor(
    internal val dataObjects: List<TlvDataObject>
) : List<TlvDataObject> by dataObjects {

    fun firstWith(tag: Tag) = firstOrNull { it.tag == tag }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is TlvObjectList -> false
        dataObjects != other.dataObjects -> false
        else -> true
    }

    override fun hashCode(): Int = dataObjects.hashCode()

    /**
     * Joins each object's hex form with no separator, so the whole list prints as one continuous
     * hex string.
     */
    override fun toString(): String = dataObjects.joinToString(separator = "")

    companion object {
        @JvmStatic
        fun fromByteArrayOrThrow(bytes: ByteArray) =
            Parser.tlvObjectListFromByteArray(bytes, 0).getOrThrow().value

        @JvmStatic
        fun fromStringOrThrow(input: CharSequence) = fromByteArrayOrThrow(
            TextUtils.byteArrayFromHexStringOrThrow(input)
        )
    }
}
