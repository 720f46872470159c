/*
 * Wraps an ordered list of PaymentMethodSpec messages in a protobuf message. Its ADAPTER encodes
 * the list as repeated field 1 and hands each element to PaymentMethodSpec.ADAPTER. The list is
 * read and written in list order. Unrecognized fields are kept in unknownFields and written back
 * on encode. New instances come from the constructor, Builder, the companion build block, copy or
 * decode.
 */
package com.stripe.payserver.lib.lpm_ui_platform.terminal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.checkElementsNotNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * Format: type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
 *
 * A list of payment method specifications.
 */
class PaymentMethodSpecs(
  payment_method_specs: List<PaymentMethodSpec> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PaymentMethodSpecs, PaymentMethodSpecs.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec#ADAPTER",
    jsonName = "paymentMethodSpecs",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The constructor argument is passed through immutableCopyOf, together with the field name,
   * before it is stored.
   */
  @JvmField
  val payment_method_specs: List<PaymentMethodSpec> = immutableCopyOf("payment_method_specs",
      payment_method_specs)

  override fun newBuilder(): Builder {
    val builder = Builder()
    // The builder receives this message's own list reference, not a new list.
    builder.payment_method_specs = payment_method_specs
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentMethodSpecs) return false
    if (unknownFields != other.unknownFields) return false
    // List equality compares elements pairwise in order, so the same specs in a different order
    // make the messages unequal.
    if (payment_method_specs != other.payment_method_specs) return false
    return true
  }

  /**
   * The combined hash is cached in the inherited hashCode field. A result of 0 counts as not
   * cached, so it is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + payment_method_specs.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, so an empty message prints as PaymentMethodSpecs{}.
    if (payment_method_specs.isNotEmpty()) result += """payment_method_specs=$payment_method_specs"""
    return result.joinToString(prefix = "PaymentMethodSpecs{", separator = ", ", postfix = "}")
  }

  fun copy(payment_method_specs: List<PaymentMethodSpec> = this.payment_method_specs,
      unknownFields: ByteString = this.unknownFields): PaymentMethodSpecs =
      PaymentMethodSpecs(payment_method_specs, unknownFields)

  class Builder : Message.Builder<PaymentMethodSpecs, Builder>() {
    @JvmField
    var payment_method_specs: List<PaymentMethodSpec> = emptyList()

    // The null-element check runs only in this setter; assigning the public field directly skips
    // it.
    fun payment_method_specs(payment_method_specs: List<PaymentMethodSpec>): Builder = apply {
      checkElementsNotNull(payment_method_specs)
      this.payment_method_specs = payment_method_specs
    }

    override fun build(): PaymentMethodSpecs = PaymentMethodSpecs(payment_method_specs,
        buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PaymentMethodSpecs> =
        object : ProtoAdapter<PaymentMethodSpecs>(
      FieldEncoding.LENGTH_DELIMITED, 
      PaymentMethodSpecs::class, 
      "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs", 
      Syntax.PROTO_3, 
      null, 
      "lib/lpm_ui_platform/terminal/proto/terminal_payment_method_specs.proto"
    ) {
      override fun encodedSize(`value`: PaymentMethodSpecs): Int {
        var size = value.unknownFields.size
        // The repeated adapter counts one tag-1 entry per element, each with its own length
        // prefix. An empty list adds 0 bytes.
        size += PaymentMethodSpec.ADAPTER.asRepeated().encodedSizeWithTag(1, value.payment_method_specs)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PaymentMethodSpecs) {
        PaymentMethodSpec.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.payment_method_specs)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown fields go first here because the reverse writer builds its output back to front,
      // which gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PaymentMethodSpecs) {
        writer.writeBytes(value.unknownFields)
        PaymentMethodSpec.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.payment_method_specs)
      }

      override fun decode(reader: ProtoReader): PaymentMethodSpecs {
        val payment_method_specs = mutableListOf<PaymentMethodSpec>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one decoded element, so elements keep their wire order
            // even when other tags appear between them.
            1 -> payment_method_specs.add(PaymentMethodSpec.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentMethodSpecs(
          payment_method_specs = payment_method_specs,
          unknownFields = unknownFields
        )
      }

      // Each element goes through PaymentMethodSpec.ADAPTER's redaction by way of redactElements,
      // and the unknown field bytes are dropped.
      override fun redact(`value`: PaymentMethodSpecs): PaymentMethodSpecs = value.copy(
        payment_method_specs = value.payment_method_specs.redactElements(PaymentMethodSpec.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Works like the builder: any field the block leaves alone keeps its default, which here is an
     * empty list.
     */
    fun build(body: Builder.() -> Unit): PaymentMethodSpecs = Builder().apply(body).build()
  }
}
