/*
 * Models a message with no declared fields, so its whole content is whatever unknown tag bytes
 * were read. decode sends every tag to readUnknownField, both encode paths write those bytes back
 * unchanged, and equals, hashCode and encodedSize depend on them alone. toString lists no fields,
 * so it always prints "RebootResponse{}".
 */
package com.stripe.proto.iot_relay.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Empty response body for a "reboot" endpoint on Remote Action API.
 */
public class RebootResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RebootResponse, RebootResponse.Builder>(ADAPTER, unknownFields) {
  public fun copy(unknownFields: ByteString = this.unknownFields): RebootResponse =
      RebootResponse(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RebootResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike messages with fields, this hash is not cached and is computed from the unknown bytes on
   * each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "RebootResponse{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public class Builder : Message.Builder<RebootResponse, Builder>() {
    public override fun build(): RebootResponse = RebootResponse(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RebootResponse> = object : ProtoAdapter<RebootResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      RebootResponse::class, 
      "type.googleapis.com/com.stripe.iot_relay.pub.api.RebootResponse", 
      Syntax.PROTO_3, 
      null, 
      "uppsala/src/main/proto/com/stripe/iot_relay/pub/api/remote_action_api_service.proto"
    ) {
      // The size equals the length of the retained unknown bytes, which is 0 for an instance built
      // with the default ByteString.EMPTY.
      public override fun encodedSize(`value`: RebootResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: RebootResponse) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: RebootResponse) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): RebootResponse {
        // Every tag is routed to readUnknownField, so fields a sender adds are kept rather than
        // dropped.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return RebootResponse(
          unknownFields = unknownFields
        )
      }

      // Redaction removes all content, leaving a message that encodes to zero bytes.
      public override fun redact(`value`: RebootResponse): RebootResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Builder declares no properties, so the lambda can only add unknown fields through the
     * inherited builder methods before build.
     */
    public inline fun build(body: Builder.() -> Unit): RebootResponse = Builder().apply(body).build()
  }
}
