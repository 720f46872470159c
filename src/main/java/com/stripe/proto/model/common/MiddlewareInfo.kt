/*
 * Defines a proto3 message with a single string field, `name`, plus the Wire adapter that converts
 * it to and from bytes. Instances are immutable. Changed versions come from `newBuilder`, `copy`
 * or the companion `build` block. `Message` encodes through the companion `ADAPTER`, and its
 * decode loop keeps unrecognised tags as `unknownFields` so they survive a round trip.
 */
package com.stripe.proto.model.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class MiddlewareInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val name: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MiddlewareInfo, MiddlewareInfo.Builder>(ADAPTER, unknownFields) {
  /**
   * Seeds a new builder with the current name and the unknown field bytes, so building an
   * unchanged builder yields an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.name = name
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MiddlewareInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    return true
  }

  /**
   * The result is cached in the inherited `hashCode` field, where 0 means not yet computed. A
   * message whose computed hash happens to be 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    return result.joinToString(prefix = "MiddlewareInfo{", separator = ", ", postfix = "}")
  }

  fun copy(name: String = this.name, unknownFields: ByteString = this.unknownFields): MiddlewareInfo =
      MiddlewareInfo(name, unknownFields)

  class Builder : Message.Builder<MiddlewareInfo, Builder>() {
    @JvmField
    var name: String = ""

    fun name(name: String): Builder {
      this.name = name
      return this
    }

    override fun build(): MiddlewareInfo = MiddlewareInfo(name, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MiddlewareInfo> = object : ProtoAdapter<MiddlewareInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      MiddlewareInfo::class, 
      "type.googleapis.com/com.stripe.proto.model.common.MiddlewareInfo", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/common/device_model.proto"
    ) {
      override fun encodedSize(value: MiddlewareInfo): Int {
        var size = value.unknownFields.size
        // Under the proto3 identity rule an empty name adds nothing. For name "abc" this adds one
        // key byte, one length byte and three bytes of text, so 5 plus the unknown-field byte
        // count.
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        return size
      }

      override fun encode(writer: ProtoWriter, value: MiddlewareInfo) {
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. Writing unknown fields first here makes
      // them land after `name` in the output, matching the forward `encode`.
      override fun encode(writer: ReverseProtoWriter, value: MiddlewareInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      // If tag 1 appears more than once, the last value wins. Every other tag is copied into the
      // `unknownFields` bytes returned by `forEachTag`.
      override fun decode(reader: ProtoReader): MiddlewareInfo {
        var name: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MiddlewareInfo(
          name = name,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; `name` is kept unchanged.
      override fun redact(value: MiddlewareInfo): MiddlewareInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    inline fun build(body: Builder.() -> Unit): MiddlewareInfo = Builder().apply(body).build()
  }
}
