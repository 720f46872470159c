package com.stripe.kmpcore.ktlv.messages.emv

import com.stripe.kmpcore.ktlv.wire.Tag

/**
 * EMV data elements (EMV Book 3, Annex A) that the emv messages read, with where each comes from.
 */
enum class TaggedDataElementSpec(
    val origin: ElementOrigin,
    val tag: Tag,
) {
    APPLICATION_DEDICATED_FILE_ADF_NAME(ElementOrigin.ICC, tag(0x4F)),

    APPLICATION_LABEL(ElementOrigin.ICC, tag(0x50)),

    APPLICATION_PRIORITY_INDICATOR(ElementOrigin.ICC, tag(0x87)),

    APPLICATION_PREFERRED_NAME(ElementOrigin.ICC, tag(0x9F, 0x12)),

    TRANSACTION_PERSONAL_IDENTIFICATION_NUMBER_PIN_DATA(ElementOrigin.TERMINAL, tag(0x99)),
}

private fun tag(vararg bytes: Int) = Tag.fromByteArrayUnchecked(ByteArray(bytes.size) { bytes[it].toByte() })
