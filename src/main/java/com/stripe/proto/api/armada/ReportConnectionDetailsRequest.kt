/*
 * ReportConnectionDetailsRequest is a protobuf message that pairs an optional DeviceInfo (tag 1)
 * with an optional CellularContext (tag 2), which belongs to the connection_details oneof. As in
 * the other messages, the constructor and Builder feed the companion adapter, which sizes, encodes
 * and decodes both nested messages through their own adapters and carries unrecognized tags as
 * unknown bytes. Only cellular carries the oneofName, and nothing here checks it against other
 * oneof members. Equality and the cached hashCode cover both fields plus the unknown bytes.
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
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CellularContext
import okio.ByteString

class ReportConnectionDetailsRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.common.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  @JvmField
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.CellularContext#ADAPTER",
    oneofName = "connection_details",
    schemaIndex = 1,
  )
  @JvmField
  val cellular: CellularContext? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportConnectionDetailsRequest, ReportConnectionDetailsRequest.Builder>(ADAPTER,
    unknownFields) {
  /**
   * Copies both fields and the unknown bytes so the rebuilt request is equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.device_info = device_info
    builder.cellular = cellular
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Omitted arguments keep the current values, so passing cellular = null alone clears only that
   * field.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    cellular: CellularContext? = this.cellular,
    unknownFields: ByteString = this.unknownFields,
  ): ReportConnectionDetailsRequest = ReportConnectionDetailsRequest(device_info, cellular,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportConnectionDetailsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (cellular != other.cellular) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      // The hash is folded in field order: (unknownHash * 37 + deviceHash) * 37 + cellularHash.
      // For example, with device_info null this becomes unknownHash * 37 * 37 + cellularHash.
      result = result * 37 + (cellular?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // With both fields null the output is "ReportConnectionDetailsRequest{}"; with both set they
    // appear in tag order, separated by ", ".
    if (cellular != null) result += """cellular=$cellular"""
    return result.joinToString(prefix = "ReportConnectionDetailsRequest{", separator = ", ", postfix
        = "}")
  }

  class Builder : Message.Builder<ReportConnectionDetailsRequest, Builder>() {
    @JvmField
    var device_info: DeviceInfo? = null

    @JvmField
    var cellular: CellularContext? = null

    fun device_info(device_info: DeviceInfo?): Builder {
      this.device_info = device_info
      return this
    }

    fun cellular(cellular: CellularContext?): Builder {
      this.cellular = cellular
      return this
    }

    override fun build(): ReportConnectionDetailsRequest = ReportConnectionDetailsRequest(device_info,
        cellular, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReportConnectionDetailsRequest> = object :
        ProtoAdapter<ReportConnectionDetailsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportConnectionDetailsRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.ReportConnectionDetailsRequest", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      override fun encodedSize(value: ReportConnectionDetailsRequest): Int {
        var size = value.unknownFields.size
        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // Each null field adds 0, so the total is the unknown-byte length plus the tagged size of
        // each field that is present.
        size += CellularContext.ADAPTER.encodedSizeWithTag(2, value.cellular)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReportConnectionDetailsRequest) {
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        // Fields go in ascending tag order, then the unknown bytes, and each null field writes
        // nothing.
        CellularContext.ADAPTER.encodeWithTag(writer, 2, value.cellular)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ReportConnectionDetailsRequest) {
        writer.writeBytes(value.unknownFields)
        // This is the reverse of the forward order, because the reverse writer prepends; the
        // finished bytes still read tag 1, tag 2, then unknown bytes.
        CellularContext.ADAPTER.encodeWithTag(writer, 2, value.cellular)
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): ReportConnectionDetailsRequest {
        var device_info: DeviceInfo? = null
        var cellular: CellularContext? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> cellular = CellularContext.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportConnectionDetailsRequest(
          device_info = device_info,
          cellular = cellular,
          unknownFields = unknownFields
        )
      }

      // Both nested messages are redacted by their own adapters, null stays null, and unknown
      // bytes are dropped.
      override fun redact(value: ReportConnectionDetailsRequest): ReportConnectionDetailsRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        cellular = value.cellular?.let(CellularContext.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
