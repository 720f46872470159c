/*
 * Defines a protobuf message whose "resource" oneof holds at most one ResourceWithMetadata, in
 * either the original slot (tag 1) or the tarball slot (tag 2), together with any unrecognized
 * bytes read from the wire. Instances are immutable. Every way of making one (the Builder, copy,
 * the build DSL and the adapter's decode) goes through the primary constructor, so the init check
 * covers each path. The companion ADAPTER, also handed to the Message base class, converts values
 * to and from the wire format.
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
import com.squareup.wire.internal.countNonNull
import okio.ByteString

class FormattedResource(
    @field:WireField(tag = 1, adapter = "com.stripe.proto.model.common.ResourceWithMetadata#ADAPTER",
            oneofName = "resource", schemaIndex = 0)
    val original: ResourceWithMetadata? = null,
    @field:WireField(tag = 2, adapter = "com.stripe.proto.model.common.ResourceWithMetadata#ADAPTER",
            oneofName = "resource", schemaIndex = 1)
    val tarball: ResourceWithMetadata? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FormattedResource, FormattedResource.Builder>(ADAPTER, unknownFields) {
    /**
     * Enforces the oneof rule at construction time: a value with both original and tarball
     * non-null throws IllegalArgumentException, while a value with neither slot set is allowed.
     */
    init {
        require(countNonNull(original, tarball) <= 1) {
            "At most one of original, tarball may be non-null"
        }
    }

    /**
     * Because this runs the constructor, setting one slot while the other keeps a non-null old
     * value fails the init check, so pass null for the other slot explicitly.
     */
    fun copy(
        original: ResourceWithMetadata? = this.original,
        tarball: ResourceWithMetadata? = this.tarball,
        unknownFields: ByteString = this.unknownFields
    ): FormattedResource = FormattedResource(original, tarball, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormattedResource) return false
        // Unknown fields take part in equality, so two messages with the same resource but
        // different unrecognized bytes compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (original != other.original) return false
        if (tarball != other.tarball) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, and 0 means not yet computed, so a hash that
        // really comes out as 0 is recomputed on every call. With unknown-fields hash h, original
        // hash o and tarball null, the result is (h * 37 + o) * 37 + 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (original?.hashCode() ?: 0)
            result = result * 37 + (tarball?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Only non-null slots are listed and unknown fields are never shown, so an empty message
        // prints as FormattedResource{}.
        val result = mutableListOf<String>()
        if (original != null) result += "original=$original"
        if (tarball != null) result += "tarball=$tarball"
        return result.joinToString(separator = ", ", prefix = "FormattedResource{", postfix = "}")
    }

    override fun newBuilder(): Builder {
        val builder = Builder()
        // Assigns the Builder fields directly rather than through the clearing setters; this is
        // fine here because this message already holds at most one slot.
        builder.original = original
        builder.tarball = tarball
        builder.addUnknownFields(unknownFields)
        return builder
    }

    class Builder : Message.Builder<FormattedResource, Builder>() {
        /**
         * Writing both public fields directly bypasses the setters' clearing, and build() then
         * throws from the init check.
         */
        @JvmField
        var original: ResourceWithMetadata? = null

        @JvmField
        var tarball: ResourceWithMetadata? = null

        /**
         * Clears tarball to keep the oneof rule, so original(null) leaves both slots empty.
         */
        fun original(original: ResourceWithMetadata?): Builder {
            this.original = original
            this.tarball = null
            return this
        }

        /**
         * Mirror of original(): clears original, so the last setter called wins.
         */
        fun tarball(tarball: ResourceWithMetadata?): Builder {
            this.tarball = tarball
            this.original = null
            return this
        }

        override fun build(): FormattedResource = FormattedResource(
            original = original,
            tarball = tarball,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FormattedResource> = object : ProtoAdapter<FormattedResource>(
            FieldEncoding.LENGTH_DELIMITED, 
            FormattedResource::class, 
            "type.googleapis.com/com.stripe.proto.model.common.FormattedResource", 
            Syntax.PROTO_3, 
            null, 
            "src/proto/com/stripe/terminal/terminal/pub/message/common/device_model.proto"
        ) {
            override fun encodedSize(value: FormattedResource): Int {
                // encodedSizeWithTag returns 0 for a null value, so the total is the unknown-field
                // bytes plus the tagged size of whichever slot is set.
                var size = value.unknownFields.size
                size += ResourceWithMetadata.ADAPTER.encodedSizeWithTag(1, value.original)
                size += ResourceWithMetadata.ADAPTER.encodedSizeWithTag(2, value.tarball)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FormattedResource) {
                // Null slots write nothing. Known fields go out in tag order, and the unknown
                // bytes are appended verbatim after them.
                ResourceWithMetadata.ADAPTER.encodeWithTag(writer, 1, value.original)
                ResourceWithMetadata.ADAPTER.encodeWithTag(writer, 2, value.tarball)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: FormattedResource) {
                // ReverseProtoWriter fills its buffer from the end, so the steps run in the
                // opposite order to produce the same byte layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                ResourceWithMetadata.ADAPTER.encodeWithTag(writer, 2, value.tarball)
                ResourceWithMetadata.ADAPTER.encodeWithTag(writer, 1, value.original)
            }

            override fun decode(reader: ProtoReader): FormattedResource {
                var original: ResourceWithMetadata? = null
                var tarball: ResourceWithMetadata? = null
                // forEachTag reads the whole body and returns the bytes of unrecognized tags as
                // unknownFields. A repeated tag simply overwrites the earlier value. If both tags
                // 1 and 2 appear, both locals are set and the constructor below throws.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> original = ResourceWithMetadata.ADAPTER.decode(reader)
                        2 -> tarball = ResourceWithMetadata.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FormattedResource(
                    original = original,
                    tarball = tarball,
                    unknownFields = unknownFields
                )
            }

            // Redacts whichever nested slot is set through its own adapter and replaces unknown
            // fields with empty bytes, so no unrecognized content survives.
            override fun redact(value: FormattedResource): FormattedResource = value.copy(
                original = value.original?.let(ResourceWithMetadata.ADAPTER::redact),
                tarball = value.tarball?.let(ResourceWithMetadata.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Applies the block to a fresh Builder and then builds, so values made with this DSL pass
         * the same oneof check.
         */
        inline fun build(block: Builder.() -> Unit): FormattedResource =
            Builder().apply(block).build()

        private const val serialVersionUID: Long = 0L
    }
}
