/*
 * An empty proto3 message whose only content is the bytes of fields this schema does not know.
 * Those bytes are kept so that decoding and re-encoding pass them through unchanged. The companion
 * ADAPTER does all the wire work: decode gathers every tag into unknownFields, and both encode
 * paths write those bytes back as they are. Builder, copy and the build lambda all create
 * instances through the constructor, so each one is tied to the same ADAPTER.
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

public class ReportConnectionDetailsResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportConnectionDetailsResponse, ReportConnectionDetailsResponse.Builder>(ADAPTER,
    unknownFields) {
  override public fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Two responses are equal only when their retained unknown bytes match exactly, so a decoded
   * message that carries extra fields differs from a freshly built one.
   */
  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportConnectionDetailsResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override public fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text form never shows unknown fields, so two unequal instances can print the same.
   */
  override public fun toString(): String = "ReportConnectionDetailsResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields):
      ReportConnectionDetailsResponse = ReportConnectionDetailsResponse(unknownFields)

  public class Builder :
      Message.Builder<ReportConnectionDetailsResponse, Builder>() {
    override public fun build(): ReportConnectionDetailsResponse = ReportConnectionDetailsResponse(
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportConnectionDetailsResponse> =
        object : ProtoAdapter<ReportConnectionDetailsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportConnectionDetailsResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.ReportConnectionDetailsResponse", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      override public fun encodedSize(`value`: ReportConnectionDetailsResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override public fun encode(writer: ProtoWriter, `value`: ReportConnectionDetailsResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
      }

      override public fun encode(writer: ReverseProtoWriter, `value`:
          ReportConnectionDetailsResponse): Unit {
        writer.writeBytes(value.unknownFields)
      }

      override public fun decode(reader: ProtoReader): ReportConnectionDetailsResponse {
        // Every tag falls to the else branch, so readUnknownField keeps each one and forEachTag
        // returns them all as one ByteString; an empty input yields an empty ByteString.
        val unknownFields = reader.forEachTag{ tag -> 
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }

        return ReportConnectionDetailsResponse(
          unknownFields = unknownFields
        )
      }

      // Redaction drops all unknown bytes, which leaves a message equal to one built with
      // defaults.
      override public fun redact(`value`: ReportConnectionDetailsResponse):
          ReportConnectionDetailsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin-style entry point: the lambda runs against a fresh Builder before build() is called.
     */
    public fun build(body: Builder.() -> Unit): ReportConnectionDetailsResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
