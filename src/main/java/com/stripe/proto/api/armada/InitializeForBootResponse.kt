/*
 * InitializeForBootResponse is a protobuf message with no declared fields, so its only state is
 * the unknown-field bytes. Decode collects every tag into those bytes, and both encoders write
 * them back unchanged. Equality, hashCode and the builder all work on those bytes alone.
 */
package com.stripe.proto.api.armada

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class InitializeForBootResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<InitializeForBootResponse, InitializeForBootResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * The builder only needs the unknown bytes, since there are no declared fields to copy.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(unknownFields: ByteString = this.unknownFields): InitializeForBootResponse =
      InitializeForBootResponse(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InitializeForBootResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Caches the hash of the unknown bytes in the base class slot, and zero again means not yet
    // computed.
    if (result == 0) {
      result = unknownFields.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is never filled, so every instance prints as "InitializeForBootResponse{}" whatever
    // unknown bytes it holds.
    return result.joinToString(prefix = "InitializeForBootResponse{", separator = ", ", postfix =
        "}")
  }

  class Builder : Message.Builder<InitializeForBootResponse, Builder>() {
    override fun build(): InitializeForBootResponse = InitializeForBootResponse(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InitializeForBootResponse> = object :
        ProtoAdapter<InitializeForBootResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      InitializeForBootResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.InitializeForBootResponse", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      override fun encodedSize(value: InitializeForBootResponse): Int {
        // With no declared fields, the size is just the unknown-byte length, so a freshly built
        // response encodes to zero bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: InitializeForBootResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // With a single chunk to write, the reverse encoder needs no reordering.
      override fun encode(writer: ReverseProtoWriter, value: InitializeForBootResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InitializeForBootResponse {
        // Every tag read is handed to readUnknownField, so all incoming fields are kept as opaque
        // bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return InitializeForBootResponse(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves a response equal to one built with no arguments.
      override fun redact(value: InitializeForBootResponse): InitializeForBootResponse =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
