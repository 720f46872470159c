/*
 * InitializeForBootRequest is a protobuf message that carries one optional DeviceInfo at tag 1,
 * plus a builder, copy, value equality and a companion ProtoAdapter that sizes, encodes, decodes
 * and redacts it. Instances come from the constructor, Builder.build or the adapter's decode.
 * Encoding writes field 1 followed by the unknown-field bytes kept from decoding, so tags this
 * class does not declare survive a decode-then-encode round trip. hashCode caches its result in
 * the base Message's hashCode slot.
 */
package com.stripe.proto.api.armada

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.model.common.DeviceInfo
import okio.ByteString

class InitializeForBootRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.common.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  @JvmField
  val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<InitializeForBootRequest, InitializeForBootRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both the field and the raw unknown bytes, so building straight away gives a message
   * equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.device_info = device_info
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): InitializeForBootRequest = InitializeForBootRequest(device_info,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InitializeForBootRequest) return false
    // Unknown bytes count toward equality, so two requests with the same device_info but different
    // unrecognized bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means "not computed yet", so a message whose combined hash really is zero is recomputed
    // on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with the multiplier 37, and a null device_info adds 0.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a request without device_info prints as
    // "InitializeForBootRequest{}", and unknown bytes never print.
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "InitializeForBootRequest{", separator = ", ", postfix =
        "}")
  }

  class Builder : Message.Builder<InitializeForBootRequest, Builder>() {
    @JvmField
    var device_info: DeviceInfo? = null

    fun device_info(device_info: DeviceInfo?): Builder {
      this.device_info = device_info
      return this
    }

    override fun build(): InitializeForBootRequest = InitializeForBootRequest(device_info,
        buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InitializeForBootRequest> = object :
        ProtoAdapter<InitializeForBootRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      InitializeForBootRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.InitializeForBootRequest", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      override fun encodedSize(value: InitializeForBootRequest): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag counts a null device_info as 0 bytes, so an empty request's size is
        // just the length of its unknown bytes.
        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: InitializeForBootRequest) {
        // Writes tag 1 before the unknown bytes; a null device_info writes nothing.
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: InitializeForBootRequest) {
        // The reverse writer fills its buffer back to front, so the calls come in the opposite
        // order to produce the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): InitializeForBootRequest {
        var device_info: DeviceInfo? = null
        // forEachTag reads every field and returns the unknown ones it collected; if tag 1 appears
        // twice, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return InitializeForBootRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested DeviceInfo through its own adapter and drops the unknown bytes, because
      // their contents can't be inspected.
      override fun redact(value: InitializeForBootRequest): InitializeForBootRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
