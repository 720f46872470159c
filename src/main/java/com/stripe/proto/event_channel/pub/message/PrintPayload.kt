/*
 * Wraps an optional PrintContent in a proto3 message that Wire can encode, decode and redact.
 * Bytes for tags it does not recognise are kept in unknownFields and written back out unchanged.
 * Instances are immutable, so changes go through newBuilder or copy. The Builder's build combines
 * the content that was set with any unknown fields it gathered. The companion ADAPTER handles all
 * serialization and hands tag 1 to PrintContent.ADAPTER.
 */
package com.stripe.proto.event_channel.pub.message

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.terminal.terminal.pub.common.server_driven_integration.PrintContent
import okio.ByteString

class PrintPayload(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.terminal.pub.common.server_driven_integration.PrintContent#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val content: PrintContent? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PrintPayload, PrintPayload.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries unknownFields into the builder so that a rebuild round-trips fields this type cannot
   * read.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.content = this.content
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(content: PrintContent? = this.content, unknownFields: ByteString = this.unknownFields):
      PrintPayload = PrintPayload(content, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PrintPayload) return false
    if (unknownFields != other.unknownFields) return false
    if (this.content != other.content) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means it has not been computed yet. A hash that
    // truly works out to 0 is therefore recomputed on every call. With content null, the result is
    // unknownFields.hashCode() * 37.
    var result = super.hashCode
    if (result == 0) {
      result = this.unknownFields.hashCode()
      result = result * 37 + (this.content?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (this.content != null) result += "content=$content"
    return result.joinToString(prefix = "PrintPayload{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<PrintPayload, Builder>() {
    @JvmField
    var content: PrintContent? = null

    fun content(content: PrintContent?) = apply {
      this.content = content
    }

    override fun build(): PrintPayload {
      return PrintPayload(
        content = content,
        unknownFields = buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PrintPayload> = object : ProtoAdapter<PrintPayload>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrintPayload::class, 
      "type.googleapis.com/com.stripe.event_channel.pub.message.PrintPayload", 
      Syntax.PROTO_3, 
      null, 
      "uppsala/src/main/proto/com/stripe/event_channel/pub/message/commands.proto"
    ) {
      override fun encodedSize(value: PrintPayload): Int {
        var size = value.unknownFields.size
        // Content counts only when it is non-null, which matches what encode writes. This keeps a
        // parent's length prefix equal to the bytes actually emitted.
        if (value.content != null) size += PrintContent.ADAPTER.encodedSizeWithTag(1, value.content)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PrintPayload) {
        if (value.content != null) PrintContent.ADAPTER.encodeWithTag(writer, 1, value.content)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PrintPayload) {
        // The reverse writer fills its buffer from the end. Writing unknownFields first puts them
        // after content, giving the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.content != null) PrintContent.ADAPTER.encodeWithTag(writer, 1, value.content)
      }

      override fun decode(reader: ProtoReader): PrintPayload {
        var content: PrintContent? = null
        // forEachTag collects the bytes skipped by readUnknownField and returns them, and they
        // become unknownFields. If tag 1 appears twice, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> content = PrintContent.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PrintPayload(
          content = content,
          unknownFields = unknownFields
        )
      }

      // Unknown fields are dropped because their contents cannot be inspected, and the nested
      // content is redacted by its own adapter.
      override fun redact(value: PrintPayload): PrintPayload = value.copy(
        content = value.content?.let(PrintContent.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * For example, build { content = c } returns a PrintPayload holding c and no unknown fields.
     */
    inline fun build(body: Builder.() -> Unit): PrintPayload = Builder().apply(body).build()
  }
}
