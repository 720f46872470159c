/*
 * Models a proto3 message with no declared fields, so its whole state is whatever unrecognised
 * field bytes were decoded into it. The companion ADAPTER collects those bytes on decode and emits
 * them untouched on encode. encodedSize reports exactly their length, which keeps it in step with
 * encode. newBuilder copies the bytes into a Builder, whose build returns an equal instance.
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

public class RequestFactoryResetResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RequestFactoryResetResponse, RequestFactoryResetResponse.Builder>(ADAPTER,
    unknownFields) {
  override public fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality depends on the unknown bytes alone, so two empty instances are equal no matter how
   * they were made.
   */
  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestFactoryResetResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is computed fresh on each call from the unknown bytes, with no caching.
   */
  override public fun hashCode(): Int = unknownFields.hashCode()

  override public fun toString(): String = "RequestFactoryResetResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): RequestFactoryResetResponse =
      RequestFactoryResetResponse(unknownFields)

  public class Builder :
      Message.Builder<RequestFactoryResetResponse, Builder>() {
    override public fun build(): RequestFactoryResetResponse = RequestFactoryResetResponse(
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RequestFactoryResetResponse> =
        object : ProtoAdapter<RequestFactoryResetResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestFactoryResetResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.RequestFactoryResetResponse", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      override public fun encodedSize(`value`: RequestFactoryResetResponse): Int {
        // With no known fields, the size is just the byte count of the retained unknown fields,
        // for example 0 for a freshly built response.
        var size = value.unknownFields.size
        return size
      }

      override public fun encode(writer: ProtoWriter, `value`: RequestFactoryResetResponse): Unit {
        writer.writeBytes(value.unknownFields)
      }

      override public fun encode(writer: ReverseProtoWriter, `value`: RequestFactoryResetResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
      }

      override public fun decode(reader: ProtoReader): RequestFactoryResetResponse {
        // The when has only an else branch, so each tag read is stored as unknown and returned in
        // the bytes that forEachTag builds.
        val unknownFields = reader.forEachTag{ tag -> 
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }

        return RequestFactoryResetResponse(
          unknownFields = unknownFields
        )
      }

      // Redacting discards the retained bytes, so the result is always equal to a default
      // instance.
      override public fun redact(`value`: RequestFactoryResetResponse): RequestFactoryResetResponse
          = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public fun build(body: Builder.() -> Unit): RequestFactoryResetResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
