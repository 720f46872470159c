/*
 * Reads an application definition entry from TLV data into four raw byte fields: label, ADF name,
 * priority indicator and preferred name. Byte or string input is parsed into a TlvObjectList, and
 * fromObjectList assigns each object by tag. Only the first object per known tag fills a field;
 * later duplicates and unknown tags go to extraneousFields in input order. Equality and hashing
 * compare array contents.
 */
package com.stripe.kmpcore.ktlv.messages.emv

import com.stripe.kmpcore.ktlv.wire.Tag
import com.stripe.kmpcore.ktlv.wire.TlvDataObject
import com.stripe.kmpcore.ktlv.wire.TlvObjectList

data class ApplicationDefinitionFile(
    val rawApplicationLabel: ByteArray?,
    val adfName: ByteArray?,
    val rawApplicationPriorityIndicator: ByteArray?,
    val rawApplicationPreferredName: ByteArray?,
    val extraneousFields: List<TlvDataObject>,
) {
    // Equality compares array contents and ignores extraneousFields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ApplicationDefinitionFile

        // Each nullable array is matched the same way: both null counts as equal, and exactly one
        // null fails. Otherwise the bytes are compared with contentEquals rather than by
        // reference.
        if (rawApplicationLabel != null) {
            if (other.rawApplicationLabel == null) return false
            if (!rawApplicationLabel.contentEquals(other.rawApplicationLabel)) return false
        } else if (other.rawApplicationLabel != null) return false
        if (adfName != null) {
            if (other.adfName == null) return false
            if (!adfName.contentEquals(other.adfName)) return false
        } else if (other.adfName != null) return false
        if (rawApplicationPriorityIndicator != null) {
            if (other.rawApplicationPriorityIndicator == null) return false
            if (!rawApplicationPriorityIndicator.contentEquals(other.rawApplicationPriorityIndicator)) return false
        } else if (other.rawApplicationPriorityIndicator != null) return false
        if (rawApplicationPreferredName != null) {
            if (other.rawApplicationPreferredName == null) return false
            if (!rawApplicationPreferredName.contentEquals(other.rawApplicationPreferredName)) return false
        } else if (other.rawApplicationPreferredName != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Content hashes are folded with multiplier 31, with null counted as 0. extraneousFields
        // stays out, so hashCode agrees with equals.
        var result = rawApplicationLabel?.contentHashCode() ?: 0
        result = 31 * result + (adfName?.contentHashCode() ?: 0)
        result = 31 * result + (rawApplicationPriorityIndicator?.contentHashCode() ?: 0)
        result = 31 * result + (rawApplicationPreferredName?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        fun fromObjectList(objectList: TlvObjectList): ApplicationDefinitionFile {
            // Records tags already seen. For example, [label L1, X, label L2] gives
            // rawApplicationLabel = L1 and extraneousFields = [X, L2].
            val encounteredTags: MutableSet<Tag> = mutableSetOf()
            val extraneousFields: MutableList<TlvDataObject> = mutableListOf()
            var rawApplicationLabel: ByteArray? = null
            var adfName: ByteArray? = null
            var rawApplicationPriorityIndicator: ByteArray? = null
            var rawApplicationPreferredName: ByteArray? = null

            objectList.forEach { tdo ->
                if (!encounteredTags.add(tdo.tag)) {
                    extraneousFields.add(tdo)
                } else {
                    // Values are stored as the raw bytes of each object, with no decoding or
                    // validation.
                    when (tdo.tag) {
                        TaggedDataElementSpec.APPLICATION_LABEL.tag ->
                            rawApplicationLabel = tdo.value

                        TaggedDataElementSpec.APPLICATION_DEDICATED_FILE_ADF_NAME.tag ->
                            adfName = tdo.value

                        TaggedDataElementSpec.APPLICATION_PRIORITY_INDICATOR.tag ->
                            rawApplicationPriorityIndicator = tdo.value

                        TaggedDataElementSpec.APPLICATION_PREFERRED_NAME.tag ->
                            rawApplicationPreferredName = tdo.value

                        else ->
                            extraneousFields.add(tdo)
                    }
                }
            }

            // Any field whose tag never appeared stays null.
            return ApplicationDefinitionFile(
                rawApplicationLabel = rawApplicationLabel,
                adfName = adfName,
                rawApplicationPriorityIndicator = rawApplicationPriorityIndicator,
                rawApplicationPreferredName = rawApplicationPreferredName,
                extraneousFields = extraneousFields,
            )
        }

        /**
         * Errors from TlvObjectList parsing reach the caller, and no partial result is returned.
         */
        fun fromByteArrayOrThrow(input: ByteArray): ApplicationDefinitionFile {
            return fromObjectList(TlvObjectList.fromByteArrayOrThrow(input))
        }

        fun fromStringOrThrow(input: CharSequence): ApplicationDefinitionFile {
            return fromObjectList(TlvObjectList.fromStringOrThrow(input))
        }
    }
}
