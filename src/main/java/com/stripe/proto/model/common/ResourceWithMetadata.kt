/*
 * Defines a proto3 message that pairs a `DeviceAssetVersionMetadata` with a `UrlPb` location and
 * an `s3_version_id` string, together with the Wire adapter that encodes and decodes it. The two
 * message fields are nullable and are left out of the wire form when null; the string is left out
 * when empty. Reading goes through `ADAPTER.decode`, which fills locals tag by tag and builds the
 * immutable message at the end. Writing goes through `encodedSize` and one of the two `encode`
 * methods. `newBuilder`, `copy` and the companion `build` block derive changed instances, and
 * `redact` walks into both nested messages.
 */
package com.stripe.proto.model.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ResourceWithMetadata(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.common.DeviceAssetVersionMetadata#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val metadata: DeviceAssetVersionMetadata? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.model.common.UrlPb#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "resourceLocation",
    schemaIndex = 1
  )
  @JvmField
  val resource_location: UrlPb? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "s3VersionId",
    schemaIndex = 2
  )
  @JvmField
  val s3_version_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ResourceWithMetadata, ResourceWithMetadata.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the three fields and the unknown bytes into a fresh builder. The nested message
   * references are handed over as they are, not rebuilt.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.metadata = metadata
    builder.resource_location = resource_location
    builder.s3_version_id = s3_version_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes count toward equality, so two messages with the same known fields but different
   * unrecognised tags are not equal. Nested messages are compared with their own `equals`.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResourceWithMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (metadata != other.metadata) return false
    if (resource_location != other.resource_location) return false
    if (s3_version_id != other.s3_version_id) return false
    return true
  }

  /**
   * The result is cached in the inherited `hashCode` field, with 0 as the not-yet-computed marker,
   * and null nested messages contribute 0. Each step multiplies by 37 before adding, so field
   * order affects the result.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (metadata?.hashCode() ?: 0)
      result = result * 37 + (resource_location?.hashCode() ?: 0)
      result = result * 37 + s3_version_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Null message fields are left out. `s3_version_id` is always printed, even when empty, after
   * passing through `sanitize`.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (metadata != null) result += """metadata=$metadata"""
    if (resource_location != null) result += """resource_location=$resource_location"""
    result += """s3_version_id=${sanitize(s3_version_id)}"""
    return result.joinToString(prefix = "ResourceWithMetadata{", separator = ", ", postfix = "}")
  }

  fun copy(
    metadata: DeviceAssetVersionMetadata? = this.metadata,
    resource_location: UrlPb? = this.resource_location,
    s3_version_id: String = this.s3_version_id,
    unknownFields: ByteString = this.unknownFields
  ): ResourceWithMetadata = ResourceWithMetadata(metadata, resource_location, s3_version_id,
      unknownFields)

  class Builder : Message.Builder<ResourceWithMetadata, Builder>() {
    @JvmField
    var metadata: DeviceAssetVersionMetadata? = null

    @JvmField
    var resource_location: UrlPb? = null

    @JvmField
    var s3_version_id: String = ""

    fun metadata(metadata: DeviceAssetVersionMetadata?): Builder {
      this.metadata = metadata
      return this
    }

    fun resource_location(resource_location: UrlPb?): Builder {
      this.resource_location = resource_location
      return this
    }

    fun s3_version_id(s3_version_id: String): Builder {
      this.s3_version_id = s3_version_id
      return this
    }

    override fun build(): ResourceWithMetadata = ResourceWithMetadata(metadata, resource_location,
        s3_version_id, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ResourceWithMetadata> = object : ProtoAdapter<ResourceWithMetadata>(
      FieldEncoding.LENGTH_DELIMITED, 
      ResourceWithMetadata::class, 
      "type.googleapis.com/com.stripe.proto.model.common.ResourceWithMetadata", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/common/device_model.proto"
    ) {
      // Each field adds its tagged size only under the same condition that makes both `encode`
      // methods write it. If these conditions drifted apart, a length prefix computed from this
      // size would not match the bytes written.
      override fun encodedSize(value: ResourceWithMetadata): Int {
        var size = value.unknownFields.size
        if (value.metadata != null) size += DeviceAssetVersionMetadata.ADAPTER.encodedSizeWithTag(1,
            value.metadata)
        if (value.resource_location != null) size += UrlPb.ADAPTER.encodedSizeWithTag(2,
            value.resource_location)
        if (value.s3_version_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.s3_version_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ResourceWithMetadata) {
        if (value.metadata != null) DeviceAssetVersionMetadata.ADAPTER.encodeWithTag(writer, 1,
            value.metadata)
        if (value.resource_location != null) UrlPb.ADAPTER.encodeWithTag(writer, 2,
            value.resource_location)
        if (value.s3_version_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.s3_version_id)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in the opposite order to the forward `encode` because the reverse
      // writer prepends. The final bytes read tag 1, 2, 3, then the unknown fields, the same
      // layout as the `ProtoWriter` path.
      override fun encode(writer: ReverseProtoWriter, value: ResourceWithMetadata) {
        writer.writeBytes(value.unknownFields)
        if (value.s3_version_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.s3_version_id)
        if (value.resource_location != null) UrlPb.ADAPTER.encodeWithTag(writer, 2,
            value.resource_location)
        if (value.metadata != null) DeviceAssetVersionMetadata.ADAPTER.encodeWithTag(writer, 1,
            value.metadata)
      }

      // Locals start at the proto3 defaults, so a missing tag leaves null or an empty string. A
      // repeated tag replaces the earlier value, including for the nested messages. Unrecognised
      // tags are kept as unknown bytes.
      override fun decode(reader: ProtoReader): ResourceWithMetadata {
        var metadata: DeviceAssetVersionMetadata? = null
        var resource_location: UrlPb? = null
        var s3_version_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> metadata = DeviceAssetVersionMetadata.ADAPTER.decode(reader)
            2 -> resource_location = UrlPb.ADAPTER.decode(reader)
            3 -> s3_version_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ResourceWithMetadata(
          metadata = metadata,
          resource_location = resource_location,
          s3_version_id = s3_version_id,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters and null ones stay null. Unknown
      // bytes are dropped, and `s3_version_id` is kept unchanged.
      override fun redact(value: ResourceWithMetadata): ResourceWithMetadata = value.copy(
        metadata = value.metadata?.let(DeviceAssetVersionMetadata.ADAPTER::redact),
        resource_location = value.resource_location?.let(UrlPb.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block on a new `Builder` and builds it. For example, `build { s3_version_id = "v1"
     * }` gives a message with both nested fields null and no unknown fields.
     */
    inline fun build(body: Builder.() -> Unit): ResourceWithMetadata = Builder().apply(body).build()
  }
}
