/*
 * Holds an optional ReaderResponse as protobuf field 1 and converts it to and from the proto3 wire
 * format through the companion ADAPTER, which the Message base class uses for serialization.
 * Instances are immutable. Changes go through copy or newBuilder: newBuilder carries both the
 * field and any unknown tag bytes into a mutable Builder, and its build creates a new instance.
 * Tags this class does not recognise are kept during decode and written back on encode, so such a
 * message can pass through without losing them.
 */
package com.stripe.proto.iot_relay.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Response body for a "print" endpoint on Server Driven API.
 */
public class PrintResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.iot_relay.pub.api.ReaderResponse#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "readerResponse",
    schemaIndex = 0,
  )
  public val reader_response: ReaderResponse? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PrintResponse, PrintResponse.Builder>(ADAPTER, unknownFields) {
  public fun copy(reader_response: ReaderResponse? = this.reader_response, unknownFields: ByteString =
      this.unknownFields): PrintResponse = PrintResponse(reader_response, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrintResponse) return false
    // Unknown bytes count toward equality, so two messages with the same reader_response but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (reader_response != other.reader_response) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode slot, with zero meaning not yet computed, so a
   * message whose hash is exactly zero is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null reader_response adds 0, and the unknown-field hash is folded in first with
      // multiplier 37.
      result = result * 37 + (reader_response?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unknown fields are left out of the text, and an absent response prints as just
    // "PrintResponse{}".
    if (reader_response != null) result += """reader_response=$reader_response"""
    return result.joinToString(prefix = "PrintResponse{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.reader_response = reader_response
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public class Builder : Message.Builder<PrintResponse, Builder>() {
    public var reader_response: ReaderResponse? = null

    public fun reader_response(reader_response: ReaderResponse?): Builder {
      this.reader_response = reader_response
      return this
    }

    /**
     * buildUnknownFields returns what addUnknownFields gathered, so a builder made by newBuilder
     * keeps the unknown bytes when rebuilt.
     */
    public override fun build(): PrintResponse = PrintResponse(reader_response,
        buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PrintResponse> = object : ProtoAdapter<PrintResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrintResponse::class, 
      "type.googleapis.com/com.stripe.iot_relay.pub.api.PrintResponse", 
      Syntax.PROTO_3, 
      null, 
      "uppsala/src/main/proto/com/stripe/iot_relay/pub/api/server_driven_api_service.proto"
    ) {
      // The size is the raw unknown bytes plus the tag, length prefix and body that
      // ReaderResponse.ADAPTER reports for field 1, counted only when it is set.
      public override fun encodedSize(`value`: PrintResponse): Int {
        var size = value.unknownFields.size
        if (value.reader_response != null) size += ReaderResponse.ADAPTER.encodedSizeWithTag(1, value.reader_response)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PrintResponse) {
        if (value.reader_response != null) ReaderResponse.ADAPTER.encodeWithTag(writer, 1, value.reader_response)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run opposite to the
      // forward encode and yield the same bytes: field 1 first, unknown fields after.
      public override fun encode(writer: ReverseProtoWriter, `value`: PrintResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.reader_response != null) ReaderResponse.ADAPTER.encodeWithTag(writer, 1, value.reader_response)
      }

      public override fun decode(reader: ProtoReader): PrintResponse {
        var reader_response: ReaderResponse? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, this assignment keeps only the last decoded value.
            1 -> reader_response = ReaderResponse.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PrintResponse(
          reader_response = reader_response,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested response through its own adapter and drops the unknown
      // bytes.
      public override fun redact(`value`: PrintResponse): PrintResponse = value.copy(
        reader_response = value.reader_response?.let(ReaderResponse.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The lambda sets Builder properties, then build creates the message in one expression.
     */
    public inline fun build(body: Builder.() -> Unit): PrintResponse = Builder().apply(body).build()
  }
}
