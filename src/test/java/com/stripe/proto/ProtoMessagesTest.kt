/*
 * Checks Wire-generated protobuf messages from several packages. Each message must survive
 * encoding to bytes and decoding back. Bytes for a field the message doesn't declare must be kept
 * through decode and re-encode, then removed by the adapter's redact. Redact blanks marked fields,
 * and toString masks them. A oneof refuses two set members. The roundTrip helper drives the first
 * test, and the encodeWithTag extension hand-writes the raw field used in the unknown-field test.
 */
package com.stripe.proto

import com.stripe.bbpos.sdk.StopNfcDetectionResponse
import com.stripe.payserver.lib.lpm_ui_platform.terminal.ImageResource
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import com.stripe.proto.api.armada.RequestFactoryResetRequest
import com.stripe.proto.api.sdk.FetchStandaloneConfigResponse
import com.stripe.proto.api.sdk.FetchStandaloneConfigResponse.JackRabbitStandaloneConfig
import com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ProtoMessagesTest {
    /**
     * The cast is unchecked because message.adapter is reached through the star-projected
     * Message<*, *>; a message's adapter decodes back into that message's own class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <M : Message<*, *>> roundTrip(message: M): M = message.adapter.decode(message.encode()) as M

    @Test
    fun messagesOfEachFamilySurviveEncodeAndDecode() {
        val messages = listOf(
            RequestFactoryResetRequest(device_info = DeviceInfo(), version_info = VersionInfoPb()),
            FetchStandaloneConfigResponse.Builder()
                .standalone_config(JackRabbitStandaloneConfig.build { enabled = true })
                .build(),
            PrintToEmbeddedPrinterResponse(success = PrintToEmbeddedPrinterResponse.PrintSuccess()),
            PaymentMethodSpecs(
                payment_method_specs = listOf(
                    PaymentMethodSpec(type = "wechat_pay", selector_icon = PaymentMethodSpec.SelectorIcon(light_theme_png = ImageResource()))
                )
            ),
            StopNfcDetectionResponse(),
        )

        // Wire message equality covers every field plus unknown fields, so a field lost in
        // encoding fails this check.
        messages.forEach { assertEquals(it, roundTrip(it)) }
        // messages[3] is the PaymentMethodSpecs entry; copy changes only type, and the round trip
        // must carry the new value.
        val copied = (messages[3] as PaymentMethodSpecs).payment_method_specs[0].copy(type = "alipay")
        assertEquals("alipay", roundTrip(copied).type)
    }

    @Test
    fun unknownFieldsAreKeptThroughDecodeAndEncodeAndDroppedByRedact() {
        // One length-delimited field with tag 99 and payload "extra", which
        // StopNfcDetectionResponse can hold only as unknown data.
        val withUnknown = Buffer().also { sink ->
            ProtoWriter(sink).encodeWithTag(99, FieldEncoding.LENGTH_DELIMITED, "extra".encodeToByteArray())
        }.readByteArray()

        val decoded = StopNfcDetectionResponse.ADAPTER.decode(withUnknown)

        assertEquals(withUnknown.toList(), decoded.encode().toList())
        // Redact leaves zero bytes, so the unknown field was the message's only content and redact
        // drops it.
        assertEquals(0, StopNfcDetectionResponse.ADAPTER.redact(decoded).encode().size)
    }

    @Test
    fun redactBlanksTheMarkedFields() {
        val settings = JackRabbitStandaloneConfig.PaymentSettings.Builder()
            .currency("usd")
            .statement_descriptor("SHOP")
            .build()

        val redacted = JackRabbitStandaloneConfig.PaymentSettings.ADAPTER.redact(settings)

        assertEquals("usd", redacted.currency)
        assertEquals("", redacted.statement_descriptor)
        // Even before redact, toString hides the marked field behind the two-character mask, while
        // the field's value is kept.
        assert(settings.toString().contains("statement_descriptor=\u2588\u2588"))
    }

    @Test
    fun aOneofWithBothMembersIsRefused() {
        assertThrows(IllegalArgumentException::class.java) {
            PrintToEmbeddedPrinterResponse(
                success = PrintToEmbeddedPrinterResponse.PrintSuccess(),
                failure = PrintToEmbeddedPrinterResponse.PrintFailure(),
            )
        }
        // fromValue gives null for numbers without a constant, so this requires the enum to
        // declare one for 0.
        assertNotNull(VersionInfoPb.ClientType.fromValue(0))
    }
}

/**
 * Writes in wire order: key, varint length, payload. For tag 99 the key is 99 × 8 + 2 = 794, a
 * two-byte varint, so "extra" becomes 2 + 1 + 5 = 8 bytes.
 */
private fun ProtoWriter.encodeWithTag(tag: Int, encoding: FieldEncoding, bytes: ByteArray) {
    writeTag(tag, encoding)
    writeVarint32(bytes.size)
    writeBytes(okio.ByteString.of(*bytes))
}
