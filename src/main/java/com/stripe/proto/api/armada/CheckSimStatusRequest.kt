/*
 * Holds a request with an optional DeviceInfo message and an active ICCID string, and converts it
 * to and from proto3 bytes through the Wire ADAPTER in its companion. Instances are immutable, so
 * changes go through copy, or through newBuilder, which loads a Builder whose build creates a
 * fresh instance. The adapter's size and encode methods skip a null device_info and an empty
 * active_iccid. Decode starts from those same defaults when tags are absent. Tags outside the
 * schema are kept as unknownFields and written back after the known fields.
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
import com.squareup.wire.`internal`.sanitize
import com.stripe.proto.model.common.DeviceInfo
import okio.ByteString

class CheckSimStatusRequest(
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
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "activeIccid",
    schemaIndex = 1,
  )
  @JvmField
  val active_iccid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CheckSimStatusRequest, CheckSimStatusRequest.Builder>(ADAPTER, unknownFields) {
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    active_iccid: String = this.active_iccid,
    unknownFields: ByteString = this.unknownFields,
  ): CheckSimStatusRequest = CheckSimStatusRequest(device_info, active_iccid, unknownFields)

  /**
   * Retained unknown bytes take part in equality, so two requests that differ only in unrecognised
   * tags compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckSimStatusRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (active_iccid != other.active_iccid) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. With
   * unknown hash u, a null device_info and ICCID hash s, it is (u*37+0)*37+s. A true result of 0
   * is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + active_iccid.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * A null device_info is left out, but active_iccid is always listed, even when empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """active_iccid=${sanitize(active_iccid)}"""
    return result.joinToString(prefix = "CheckSimStatusRequest{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.device_info = device_info
    builder.active_iccid = active_iccid
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields copied in by newBuilder are folded back into the built message by
   * buildUnknownFields.
   */
  class Builder : Message.Builder<CheckSimStatusRequest, Builder>() {
    @JvmField
    var device_info: DeviceInfo? = null

    @JvmField
    var active_iccid: String = ""

    fun device_info(device_info: DeviceInfo?): Builder {
      this.device_info = device_info
      return this
    }

    fun active_iccid(active_iccid: String): Builder {
      this.active_iccid = active_iccid
      return this
    }

    override fun build(): CheckSimStatusRequest =
        CheckSimStatusRequest(device_info, active_iccid, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CheckSimStatusRequest> = object :
        ProtoAdapter<CheckSimStatusRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckSimStatusRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.CheckSimStatusRequest", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      // This must skip exactly the defaults that encode skips, or a length prefix computed from it
      // would not match the bytes actually written.
      override fun encodedSize(value: CheckSimStatusRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.active_iccid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.active_iccid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CheckSimStatusRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.active_iccid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.active_iccid)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so writing unknown bytes first and then tags 2 and
      // 1 yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: CheckSimStatusRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.active_iccid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.active_iccid)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Each tag read overwrites its local, so a repeated tag keeps only its last value; any other
      // tag is copied into the returned unknown bytes.
      override fun decode(reader: ProtoReader): CheckSimStatusRequest {
        var device_info: DeviceInfo? = null
        var active_iccid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> active_iccid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckSimStatusRequest(
          device_info = device_info,
          active_iccid = active_iccid,
          unknownFields = unknownFields
        )
      }

      // Only the nested DeviceInfo goes through its own redactor and unknown bytes are dropped;
      // active_iccid is kept unchanged.
      override fun redact(value: CheckSimStatusRequest): CheckSimStatusRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    inline fun build(body: Builder.() -> Unit): CheckSimStatusRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }

}
