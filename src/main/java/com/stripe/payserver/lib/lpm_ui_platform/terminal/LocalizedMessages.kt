/*
 * Holds two optional override strings, a payment method description and a payment method name, as
 * an immutable protobuf message that ADAPTER turns into bytes and back. Instances come from the
 * constructor, from Builder through build or the companion build block, or from decode. newBuilder
 * and copy make new instances without changing the original. Fields that ADAPTER does not
 * recognize are kept in unknownFields and written back on encode, so they survive a decode and
 * encode round trip. An empty string means the field is unset, and it is left out of the encoded
 * bytes.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Format: type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.LocalizedMessages
 *
 * Localized string overrides for a payment method.
 */
class LocalizedMessages(
  /**
   * Localized overriding string for `payment_method_description`.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paymentMethodDescription",
    schemaIndex = 0,
  )
  @JvmField
  val payment_method_description: String = "",
  /**
   * Localized overriding string for `payment_method_name`.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paymentMethodName",
    schemaIndex = 1,
  )
  @JvmField
  val payment_method_name: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LocalizedMessages, LocalizedMessages.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both strings and the unknown field bytes into a fresh Builder, so calling build()
   * without changes gives an instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.payment_method_description = payment_method_description
    builder.payment_method_name = payment_method_name
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalizedMessages) return false
    // unknownFields takes part in equality, so two messages with the same strings but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (payment_method_description != other.payment_method_description) return false
    if (payment_method_name != other.payment_method_name) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. A hash
   * that really works out to 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + payment_method_description.hashCode()
      result = result * 37 + payment_method_name.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are always printed, even when empty, and sanitize is applied to each string
    // value.
    result += """payment_method_description=${sanitize(payment_method_description)}"""
    result += """payment_method_name=${sanitize(payment_method_name)}"""
    return result.joinToString(prefix = "LocalizedMessages{", separator = ", ", postfix = "}")
  }

  fun copy(payment_method_description: String = this.payment_method_description,
      payment_method_name: String = this.payment_method_name, unknownFields: ByteString =
      this.unknownFields): LocalizedMessages = LocalizedMessages(payment_method_description,
      payment_method_name, unknownFields)

  /**
   * The builder fields start as empty strings, which match the message defaults. The setter
   * methods return the builder so calls can be chained.
   */
  class Builder : Message.Builder<LocalizedMessages, Builder>() {
    @JvmField
    var payment_method_description: String = ""

    @JvmField
    var payment_method_name: String = ""

    /**
     * Localized overriding string for `payment_method_description`.
     */
    fun payment_method_description(payment_method_description: String): Builder = apply {
      this.payment_method_description = payment_method_description
    }

    /**
     * Localized overriding string for `payment_method_name`.
     */
    fun payment_method_name(payment_method_name: String): Builder = apply {
      this.payment_method_name = payment_method_name
    }

    override fun build(): LocalizedMessages = LocalizedMessages(payment_method_description,
        payment_method_name, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LocalizedMessages> =
        object : ProtoAdapter<LocalizedMessages>(
      FieldEncoding.LENGTH_DELIMITED, 
      LocalizedMessages::class, 
      "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.LocalizedMessages", 
      Syntax.PROTO_3, 
      null, 
      "lib/lpm_ui_platform/terminal/proto/terminal_payment_method_specs.proto"
    ) {
      // The size must match what encode writes. For example, a five-character ASCII description
      // adds 7 bytes: one tag byte, one length byte and five data bytes. An empty string adds
      // nothing.
      override fun encodedSize(`value`: LocalizedMessages): Int {
        var size = value.unknownFields.size
        if (value.payment_method_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.payment_method_description)
        if (value.payment_method_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.payment_method_name)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LocalizedMessages) {
        if (value.payment_method_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.payment_method_description)
        if (value.payment_method_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.payment_method_name)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its output from the end backwards. Fields are therefore written
      // in the reverse of the forward order, which gives the same byte layout: tag 1, then tag 2,
      // then the unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: LocalizedMessages) {
        writer.writeBytes(value.unknownFields)
        if (value.payment_method_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.payment_method_name)
        if (value.payment_method_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.payment_method_description)
      }

      override fun decode(reader: ProtoReader): LocalizedMessages {
        var payment_method_description: String = ""
        var payment_method_name: String = ""
        // Unrecognized tags are read through readUnknownField and collected into the returned
        // bytes. If a known tag appears more than once, the last value read wins, because each
        // assignment overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> payment_method_description = ProtoAdapter.STRING.decode(reader)
            2 -> payment_method_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LocalizedMessages(
          payment_method_description = payment_method_description,
          payment_method_name = payment_method_name,
          unknownFields = unknownFields
        )
      }

      // Only the unknown field bytes are cleared; both strings are kept as they are.
      override fun redact(`value`: LocalizedMessages): LocalizedMessages = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block against a new Builder and then builds it, so any field the block does not set
     * stays an empty string.
     */
    fun build(body: Builder.() -> Unit): LocalizedMessages = Builder().apply(body).build()
  }
}
