/*
 * Lists reader-specific TLV tags with display text, and looks up an entry from its Tag through a
 * map built once from all entries.
 */
package com.stripe.kmpcore.ktlv.messages.bbpos

import com.stripe.kmpcore.ktlv.wire.Tag

enum class TaggedDataElementSpec(
    val humanReadableName: String,
    val description: String,
    val tag: Tag,
) {
    KSN_OF_ONLINE_PIN(
        "KSN of Online PIN",
        "The Key Serial Number of the Online PIN.",
        Tag.fromByteArrayUnchecked(byteArrayOf(0xC1.toByte()))
    );

    companion object {
        /**
         * If two entries shared a tag, the later entry would replace the earlier one in this map.
         */
        private val taggedDataElementSpecByTag: Map<Tag, TaggedDataElementSpec> = buildMap {
            TaggedDataElementSpec.entries.forEach { tds ->
                put(tds.tag, tds)
            }
        }

        fun fromTagOrNull(tag: Tag): TaggedDataElementSpec? {
            return taggedDataElementSpecByTag[tag]
        }
    }
}
