/*
 * Holds two repeated string lists as a proto3 message and converts it to and from protobuf bytes
 * through the companion ADAPTER. Values come in through the constructor, copy, or a Builder whose
 * lists build passes to the constructor, while newBuilder seeds a Builder from an existing
 * message. The adapter writes each list under its own tag and keeps tags it does not know as
 * unknownFields, writing them back after the known fields, so bytes from a newer schema survive a
 * decode and re-encode.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Data specific to Verifone's VHQ platform
 */
class VerifoneVhqMetadataPb(
  debug_customer_ids: List<String> = emptyList(),
  devkit_customer_ids: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<VerifoneVhqMetadataPb, VerifoneVhqMetadataPb.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is repeated and unpacked: every element is written as its own tag-1 record, and decode
   * appends one element per record, keeping order and duplicates.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "debugCustomerIds",
    schemaIndex = 0,
  )
  @JvmField
  val debug_customer_ids: List<String> = immutableCopyOf("debug_customer_ids", debug_customer_ids)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "devkitCustomerIds",
    schemaIndex = 1,
  )
  @JvmField
  val devkit_customer_ids: List<String> = immutableCopyOf("devkit_customer_ids", devkit_customer_ids)

  /**
   * The builder receives the message's own list references; its setters replace those lists rather
   * than editing them, and build hands them back through the constructor.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.debug_customer_ids = debug_customer_ids
    builder.devkit_customer_ids = devkit_customer_ids
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two messages with identical lists but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VerifoneVhqMetadataPb) return false
    if (unknownFields != other.unknownFields) return false
    if (debug_customer_ids != other.debug_customer_ids) return false
    if (devkit_customer_ids != other.devkit_customer_ids) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class caches the hash in hashCode with 0 meaning not yet computed, so a hash that
    // works out to exactly 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + debug_customer_ids.hashCode()
      result = result * 37 + devkit_customer_ids.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out, so a message with both lists empty prints as
    // VerifoneVhqMetadataPb{}.
    if (debug_customer_ids.isNotEmpty()) result += """debug_customer_ids=${sanitize(debug_customer_ids)}"""
    if (devkit_customer_ids.isNotEmpty()) result += """devkit_customer_ids=${sanitize(devkit_customer_ids)}"""
    return result.joinToString(prefix = "VerifoneVhqMetadataPb{", separator = ", ", postfix = "}")
  }

  fun copy(
    debug_customer_ids: List<String> = this.debug_customer_ids,
    devkit_customer_ids: List<String> = this.devkit_customer_ids,
    unknownFields: ByteString = this.unknownFields,
  ): VerifoneVhqMetadataPb = VerifoneVhqMetadataPb(debug_customer_ids, devkit_customer_ids, unknownFields)

  class Builder : Message.Builder<VerifoneVhqMetadataPb, Builder>() {
    @JvmField
    var debug_customer_ids: List<String> = emptyList()

    @JvmField
    var devkit_customer_ids: List<String> = emptyList()

    // Rejects a list holding a null element, then stores the list by reference, so changes the
    // caller makes before build show up in the message; assigning the JvmField directly skips the
    // check.
    fun debug_customer_ids(debug_customer_ids: List<String>): Builder {
      checkElementsNotNull(debug_customer_ids)
      this.debug_customer_ids = debug_customer_ids
      return this
    }

    fun devkit_customer_ids(devkit_customer_ids: List<String>): Builder {
      checkElementsNotNull(devkit_customer_ids)
      this.devkit_customer_ids = devkit_customer_ids
      return this
    }

    public override fun build(): VerifoneVhqMetadataPb = VerifoneVhqMetadataPb(
      debug_customer_ids = debug_customer_ids,
      devkit_customer_ids = devkit_customer_ids,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<VerifoneVhqMetadataPb> = object : ProtoAdapter<VerifoneVhqMetadataPb>(
      FieldEncoding.LENGTH_DELIMITED,
      VerifoneVhqMetadataPb::class,
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.VerifoneVhqMetadataPb",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/terminal/pub/message/config/verifone_vhq_metadata.proto"
    ) {
      override fun encodedSize(value: VerifoneVhqMetadataPb): Int {
        var size = value.unknownFields.size
        // Example: debug_customer_ids ["x", "yz"] costs (1 key + 1 length + 1) + (1 + 1 + 2) = 7
        // bytes; an empty list adds nothing.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.debug_customer_ids)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.devkit_customer_ids)
        return size
      }

      override fun encode(writer: ProtoWriter, value: VerifoneVhqMetadataPb) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.debug_customer_ids)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.devkit_customer_ids)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so fields go in the opposite order to the
      // forward encode to give the same bytes: tag 1, then tag 2, then the unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: VerifoneVhqMetadataPb) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.devkit_customer_ids)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.debug_customer_ids)
      }

      override fun decode(reader: ProtoReader): VerifoneVhqMetadataPb {
        val debug_customer_ids = mutableListOf<String>()
        val devkit_customer_ids = mutableListOf<String>()
        // forEachTag runs the block once per field record and returns the bytes that
        // readUnknownField collected for unrecognised tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> debug_customer_ids.add(ProtoAdapter.STRING.decode(reader))
            2 -> devkit_customer_ids.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return VerifoneVhqMetadataPb(
          debug_customer_ids = debug_customer_ids,
          devkit_customer_ids = devkit_customer_ids,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so redaction keeps both lists and drops only the unknown
      // fields.
      override fun redact(value: VerifoneVhqMetadataPb): VerifoneVhqMetadataPb = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets Kotlin callers set Builder fields inside a lambda, then builds; lists not set stay
     * empty.
     */
    fun build(body: Builder.() -> Unit): VerifoneVhqMetadataPb {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
