/*
 * Holds an encrypted PIN block and its key serial number read from TLV data, and keeps every other
 * TLV object in extraneousFields. Byte or string input is parsed into a TlvObjectList, and
 * fromObjectList then assigns values by tag. toTlvString goes the other way: it builds a new
 * TlvObjectList and returns its text form. Equality and hashing compare array contents.
 */
package com.stripe.kmpcore.ktlv.messages.bbpos

import com.stripe.kmpcore.ktlv.wire.Tag
import com.stripe.kmpcore.ktlv.wire.TlvDataObject
import com.stripe.kmpcore.ktlv.wire.TlvObjectList

data class OnlineAuthorizationRequestPinBlock(
    val epb: ByteArray?,  // encrypted PIN block
    val epbKsn: ByteArray?, // encrypted PIN block KSN
    val extraneousFields: List<TlvDataObject>,
) {
    /**
     * Output order is always PIN data, then KSN, then extraneous fields in stored order, and null
     * fields are left out. Input order is therefore not kept: parsing [KSN, X, PIN] and printing
     * gives [PIN, KSN, X].
     */
    fun toTlvString(): String = buildList {
        if (epb != null) {
            add(
                TlvDataObject(
                    com.stripe.kmpcore.ktlv.messages.emv.TaggedDataElementSpec.TRANSACTION_PERSONAL_IDENTIFICATION_NUMBER_PIN_DATA.tag,
                    epb
                )
            )
        }
        if (epbKsn != null) {
            add(TlvDataObject(TaggedDataElementSpec.KSN_OF_ONLINE_PIN.tag, epbKsn))
        }
        addAll(extraneousFields)
    }.let(::TlvObjectList).let(TlvObjectList::toString)

    // Equality compares array contents and ignores extraneousFields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as OnlineAuthorizationRequestPinBlock

        if (epb != null) {
            if (other.epb == null) return false
            if (!epb.contentEquals(other.epb)) return false
        } else if (other.epb != null) return false
        if (epbKsn != null) {
            if (other.epbKsn == null) return false
            if (!epbKsn.contentEquals(other.epbKsn)) return false
        } else if (other.epbKsn != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null arrays hash as 0 and extraneousFields is left out, which matches equals, so equal
        // instances get equal hashes.
        var result = epb?.contentHashCode() ?: 0
        result = 31 * result + (epbKsn?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        fun fromObjectList(objectList: TlvObjectList): OnlineAuthorizationRequestPinBlock {
            // Tracks tags already seen so that only the first object for each tag sets a field.
            // For example, [PIN a, PIN b] gives epb = a and extraneousFields = [PIN b], and
            // toTlvString writes both back.
            val encounteredTags: MutableSet<Tag> = mutableSetOf()
            val extraneousFields: MutableList<TlvDataObject> = mutableListOf()
            var epb: ByteArray? = null
            var epbKsn: ByteArray? = null
            objectList.forEach { tdo ->
                if (!encounteredTags.add(tdo.tag)) {
                    extraneousFields.add(tdo)
                } else {
                    when (tdo.tag) {
                        com.stripe.kmpcore.ktlv.messages.emv.TaggedDataElementSpec.TRANSACTION_PERSONAL_IDENTIFICATION_NUMBER_PIN_DATA.tag ->
                            epb = tdo.value

                        TaggedDataElementSpec.KSN_OF_ONLINE_PIN.tag ->
                            epbKsn = tdo.value

                        else ->
                            extraneousFields.add(tdo)
                    }
                }
            }

            return OnlineAuthorizationRequestPinBlock(
                epb = epb,
                epbKsn = epbKsn,
                extraneousFields = extraneousFields,
            )
        }

        fun fromEpbAndEpbKsn(epb: ByteArray, epbKsn: ByteArray): OnlineAuthorizationRequestPinBlock {
            // Builds an instance with no extraneous fields, so toTlvString emits only the two
            // tagged values.
            return OnlineAuthorizationRequestPinBlock(epb, epbKsn, emptyList())
        }

        fun fromByteArrayOrThrow(input: ByteArray): OnlineAuthorizationRequestPinBlock {
            // Parsing errors from TlvObjectList reach the caller, and no partial result is
            // returned.
            return fromObjectList(TlvObjectList.fromByteArrayOrThrow(input))
        }

        fun fromStringOrThrow(input: CharSequence): OnlineAuthorizationRequestPinBlock {
            return fromObjectList(TlvObjectList.fromStringOrThrow(input))
        }
    }
}
