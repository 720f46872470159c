/*
 * Carries an optional device description and an optional version description as fields 1 and 2 of
 * a proto3 message, plus any unrecognised fields read off the wire. The companion ADAPTER encodes,
 * sizes, decodes and redacts the message by handing each field to the nested type's own adapter,
 * so those types decide their own byte layout. Instances are immutable, and changes go through
 * copy or newBuilder. newBuilder seeds a Builder with the current values, so calling build on it
 * returns an equal message. equals, hashCode and toString all read the same two fields and the
 * unknown bytes.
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
import com.stripe.proto.model.common.VersionInfoPb
import okio.ByteString

/**
 * Both fields are nullable and default to null. Under OMIT_IDENTITY a null field is left out of
 * the encoded bytes rather than written as an empty message.
 */
public class RequestFactoryResetRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.common.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.model.common.VersionInfoPb#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "versionInfo",
    schemaIndex = 1
  )
  public val version_info: VersionInfoPb? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RequestFactoryResetRequest, RequestFactoryResetRequest.Builder>(ADAPTER,
    unknownFields) {
  override public fun newBuilder(): Builder {
    val builder = Builder()
    builder.device_info = device_info
    builder.version_info = version_info
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestFactoryResetRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (version_info != other.version_info) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where zero means not yet computed, so a message
   * whose hash comes out as zero recomputes it on every call. Each step multiplies the running
   * value by 37 and adds the next field's hash, using 0 for a null field.
   */
  override public fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + (version_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a message with both fields null prints as
   * RequestFactoryResetRequest{}; unknown fields are never shown.
   */
  override public fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    if (version_info != null) result += """version_info=$version_info"""
    return result.joinToString(prefix = "RequestFactoryResetRequest{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    version_info: VersionInfoPb? = this.version_info,
    unknownFields: ByteString = this.unknownFields,
  ): RequestFactoryResetRequest = RequestFactoryResetRequest(
      device_info = device_info,
      version_info = version_info,
      unknownFields = unknownFields
  )

  public class Builder :
      Message.Builder<RequestFactoryResetRequest, Builder>() {
    @JvmField
    public var device_info: DeviceInfo? = null

    @JvmField
    public var version_info: VersionInfoPb? = null

    // Chainable setters that return this, for callers such as Java code that cannot use the
    // companion build lambda.
    public fun device_info(device_info: DeviceInfo?): Builder {
      this.device_info = device_info
      return this
    }

    public fun version_info(version_info: VersionInfoPb?): Builder {
      this.version_info = version_info
      return this
    }

    override public fun build(): RequestFactoryResetRequest = RequestFactoryResetRequest(
      device_info = device_info,
      version_info = version_info,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RequestFactoryResetRequest> =
        object : ProtoAdapter<RequestFactoryResetRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestFactoryResetRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.RequestFactoryResetRequest", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      // The size must match what encode writes, because an enclosing message takes its length
      // prefix from this value; a null field contributes zero.
      override public fun encodedSize(`value`: RequestFactoryResetRequest): Int {
        var size = value.unknownFields.size
        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        size += VersionInfoPb.ADAPTER.encodedSizeWithTag(2, value.version_info)
        return size
      }

      override public fun encode(writer: ProtoWriter, `value`: RequestFactoryResetRequest): Unit {
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        VersionInfoPb.ADAPTER.encodeWithTag(writer, 2, value.version_info)
        // Unknown bytes go after the known fields. Re-encoding a decoded message therefore keeps
        // them, but not in their original position if they were interleaved with fields 1 and 2.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes fields from last to first.
      override public fun encode(writer: ReverseProtoWriter, `value`: RequestFactoryResetRequest):
          Unit {
        // Unknown bytes are written first here so that, when the output is read front to back,
        // they still follow fields 1 and 2, matching the forward encode.
        writer.writeBytes(value.unknownFields)
        VersionInfoPb.ADAPTER.encodeWithTag(writer, 2, value.version_info)
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override public fun decode(reader: ProtoReader): RequestFactoryResetRequest {
        var device_info: DeviceInfo? = null
        var version_info: VersionInfoPb? = null
        val unknownFields = reader.forEachTag{ tag -> 
          when (tag) {
            // A repeated tag replaces the earlier value instead of merging with it, and a tag
            // absent from the input leaves its field null.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> version_info = VersionInfoPb.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }

        return RequestFactoryResetRequest(
          device_info = device_info,
          version_info = version_info,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters and unknown bytes are dropped; a
      // null field stays null because let is skipped.
      override public fun redact(`value`: RequestFactoryResetRequest): RequestFactoryResetRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        version_info = value.version_info?.let(VersionInfoPb.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    public fun build(body: Builder.() -> Unit): RequestFactoryResetRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
