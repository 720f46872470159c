package com.stripe.kmpcore.ktlv.wire

/**
 * Whether a tag's value is raw data (primitive) or a list of nested TLVs (constructed): bit 0x20
 * of the tag's first byte.
 */
enum class Construction {
    PRIMITIVE,

    CONSTRUCTED,
}
