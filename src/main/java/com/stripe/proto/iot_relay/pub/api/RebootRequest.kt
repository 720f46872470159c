/*
 * Carries one device_id string as field 1 of a proto3 message and converts it through the
 * companion ADAPTER. The empty string is the default and counts as unset: encodedSize and both
 * encode paths skip it, so it is never written, and decode yields "" when the tag is absent. copy,
 * newBuilder and Builder pass the id and the unknown tag bytes between forms. Unknown fields
 * survive from decode through re-encode.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Request body for a "reboot" endpoint on Remote Action API.
 */
public class RebootRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceId",
    schemaIndex = 0,
  )
  public val device_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RebootRequest, RebootRequest.Builder>(ADAPTER, unknownFields) {
  public fun copy(device_id: String = this.device_id, unknownFields: ByteString =
      this.unknownFields): RebootRequest = RebootRequest(device_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RebootRequest) return false
    // The unknown bytes are checked before the id, so messages with matching ids still differ if
    // their unrecognised tags differ.
    if (unknownFields != other.unknownFields) return false
    if (device_id != other.device_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The string hash is folded in after the unknown-field hash with multiplier 37, and the
      // result is cached in super.hashCode, where zero means not yet computed.
      result = result * 37 + device_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // device_id is printed even when empty, passed through sanitize before it goes into the text.
    result += """device_id=${sanitize(device_id)}"""
    return result.joinToString(prefix = "RebootRequest{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.device_id = device_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public class Builder : Message.Builder<RebootRequest, Builder>() {
    public var device_id: String = ""

    public fun device_id(device_id: String): Builder {
      this.device_id = device_id
      return this
    }

    /**
     * The builder starts from "", so building without setting device_id gives a request that
     * encodes no field 1.
     */
    public override fun build(): RebootRequest = RebootRequest(device_id, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RebootRequest> = object : ProtoAdapter<RebootRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RebootRequest::class, 
      "type.googleapis.com/com.stripe.iot_relay.pub.api.RebootRequest", 
      Syntax.PROTO_3, 
      null, 
      "uppsala/src/main/proto/com/stripe/iot_relay/pub/api/remote_action_api_service.proto"
    ) {
      public override fun encodedSize(`value`: RebootRequest): Int {
        var size = value.unknownFields.size
        // encodedSize and encode use the same "" test, so the size agrees with the bytes actually
        // written, which an enclosing message relies on for its length prefix.
        if (value.device_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: RebootRequest) {
        if (value.device_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written before the id because the reverse writer prepends, keeping the
      // same output order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: RebootRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.device_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id)
      }

      public override fun decode(reader: ProtoReader): RebootRequest {
        var device_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
            1 -> device_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RebootRequest(
          device_id = device_id,
          unknownFields = unknownFields
        )
      }

      // Redaction leaves device_id as it is and clears only the unknown bytes.
      public override fun redact(`value`: RebootRequest): RebootRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public inline fun build(body: Builder.() -> Unit): RebootRequest = Builder().apply(body).build()
  }
}
