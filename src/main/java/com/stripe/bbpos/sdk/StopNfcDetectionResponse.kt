/*
 * A protobuf response message with no declared fields, so its only content is the unknown fields
 * kept from decoding. Equality, hashing, copying and encoding all act on those bytes alone. The
 * Builder and the build DSL carry unknown fields into a new instance, while ADAPTER reads every
 * tag as unknown, writes the stored bytes back verbatim and drops them on redaction.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class StopNfcDetectionResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StopNfcDetectionResponse, StopNfcDetectionResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Carrying the unknown fields over means build() on the returned Builder yields a message equal
   * to this one.
   */
  public override fun newBuilder(): Builder = Builder().apply {
    addUnknownFields(unknownFields)
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StopNfcDetectionResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * No fields are printed, so messages with different unknown bytes print alike even though equals
   * tells them apart.
   */
  public override fun toString(): String = "StopNfcDetectionResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): StopNfcDetectionResponse =
      StopNfcDetectionResponse(unknownFields)

  public class Builder : Message.Builder<StopNfcDetectionResponse, Builder>() {
    public override fun build(): StopNfcDetectionResponse = StopNfcDetectionResponse(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StopNfcDetectionResponse> = object :
        ProtoAdapter<StopNfcDetectionResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      StopNfcDetectionResponse::class, 
      "type.googleapis.com/StopNfcDetectionResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/nfc_detection.proto"
    ) {
      public override fun encodedSize(`value`: StopNfcDetectionResponse): Int  {
        // The size is just the stored byte count, so 3 unknown bytes encode to exactly 3 bytes.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: StopNfcDetectionResponse): Unit  {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: StopNfcDetectionResponse):
          Unit  {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): StopNfcDetectionResponse  {
        // Every tag goes to readUnknownField, so all incoming fields survive a decode and
        // re-encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return StopNfcDetectionResponse(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown fields leaves a message equal to a freshly built empty one.
      public override fun redact(`value`: StopNfcDetectionResponse): StopNfcDetectionResponse  =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The body lambda configures a fresh Builder before build() is called on it.
     */
    public fun build(body: Builder.() -> Unit): StopNfcDetectionResponse =
        Builder().apply(body).build()
  }
}
