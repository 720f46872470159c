/*
 * Holds a name, a version and a test flag as a proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. Each field is written only when it differs from its default
 * ("" or false), and a missing field decodes back to that default, so an explicit empty value and
 * an absent one cannot be told apart after a round trip. Tags the adapter does not know are kept
 * as unknownFields and written after the known fields. Builder, copy and newBuilder move the three
 * values and the unknown bytes between message and builder unchanged.
 */
package com.stripe.proto.terminal.terminal.pub.message.core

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

class BaseConfigurationMetadata(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val name: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val version: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isTest",
    schemaIndex = 2,
  )
  @JvmField
  val is_test: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BaseConfigurationMetadata, BaseConfigurationMetadata.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the three values and the unknown bytes into a fresh Builder, so calling build on it
   * unchanged gives a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.name = name
    builder.version = version
    builder.is_test = is_test
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields are compared first, so messages with the same three values but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BaseConfigurationMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (version != other.version) return false
    if (is_test != other.is_test) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base class's hashCode field with 0 meaning not computed; a hash that comes out
    // as exactly 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + is_test.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Unlike the encoding, every field is printed even at its default, so an all-default message
   * still shows name, version and is_test.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    result += """version=${sanitize(version)}"""
    result += """is_test=$is_test"""
    return result.joinToString(prefix = "BaseConfigurationMetadata{", separator = ", ", postfix = "}")
  }

  fun copy(
    name: String = this.name,
    version: String = this.version,
    is_test: Boolean = this.is_test,
    unknownFields: ByteString = this.unknownFields,
  ): BaseConfigurationMetadata = BaseConfigurationMetadata(name, version, is_test, unknownFields)

  /**
   * Fields start at the same defaults as the message, so build on a new Builder gives a message
   * that encodes to zero bytes.
   */
  class Builder : Message.Builder<BaseConfigurationMetadata, Builder>() {
    @JvmField
    var name: String = ""

    @JvmField
    var version: String = ""

    @JvmField
    var is_test: Boolean = false

    fun name(name: String): Builder {
      this.name = name
      return this
    }

    fun version(version: String): Builder {
      this.version = version
      return this
    }

    fun is_test(is_test: Boolean): Builder {
      this.is_test = is_test
      return this
    }

    public override fun build(): BaseConfigurationMetadata = BaseConfigurationMetadata(
      name = name,
      version = version,
      is_test = is_test,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BaseConfigurationMetadata> = object : ProtoAdapter<BaseConfigurationMetadata>(
      FieldEncoding.LENGTH_DELIMITED,
      BaseConfigurationMetadata::class,
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.core.BaseConfigurationMetadata",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/terminal/pub/message/core/terminal_common.proto"
    ) {
      override fun encodedSize(value: BaseConfigurationMetadata): Int {
        var size = value.unknownFields.size
        // Example: name "ab", version "" and is_test true give (1 key + 1 length + 2) + 0 + (1 key
        // + 1) = 6 bytes, plus any unknown bytes.
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.version)
        if (value.is_test != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_test)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BaseConfigurationMetadata) {
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        if (value.is_test != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_test)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills from the end, so fields are emitted in the opposite order to give
      // the same bytes as the forward encode: tag 1, 2, 3, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: BaseConfigurationMetadata) {
        writer.writeBytes(value.unknownFields)
        if (value.is_test != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_test)
        if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      override fun decode(reader: ProtoReader): BaseConfigurationMetadata {
        // Locals start at the defaults so fields absent from the input keep them; if a tag
        // repeats, the later value overwrites the earlier one.
        var name: String = ""
        var version: String = ""
        var is_test: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> version = ProtoAdapter.STRING.decode(reader)
            3 -> is_test = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BaseConfigurationMetadata(
          name = name,
          version = version,
          is_test = is_test,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so redaction keeps name, version and is_test and drops only
      // the unknown fields.
      override fun redact(value: BaseConfigurationMetadata): BaseConfigurationMetadata = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda against a new Builder and builds; values not set in it stay at "" and false.
     */
    fun build(body: Builder.() -> Unit): BaseConfigurationMetadata {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
