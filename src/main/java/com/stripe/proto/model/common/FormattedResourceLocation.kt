/*
 * Defines a protobuf message whose "resource_location" oneof carries at most one UrlPb, either as
 * original (tag 1) or as tarball (tag 2), plus any unrecognized wire bytes. It follows the same
 * flow as its sibling message: the Builder, copy, the build DSL and decode all construct through
 * the primary constructor, where the init block enforces the oneof. The companion ADAPTER handles
 * sizing, forward and reverse encoding, decoding and redaction, delegating each set slot to
 * UrlPb.ADAPTER.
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

class FormattedResourceLocation(
    @field:WireField(tag = 1, adapter = "com.stripe.proto.model.common.UrlPb#ADAPTER",
            oneofName = "resource_location", schemaIndex = 0)
    val original: UrlPb? = null,
    @field:WireField(tag = 2, adapter = "com.stripe.proto.model.common.UrlPb#ADAPTER",
            oneofName = "resource_location", schemaIndex = 1)
    val tarball: UrlPb? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FormattedResourceLocation, FormattedResourceLocation.Builder>(ADAPTER, unknownFields) {
    /**
     * Rejects construction with both locations present by throwing IllegalArgumentException.
     * Having no location set is valid.
     */
    init {
        require(countNonNull(original, tarball) <= 1) {
            "At most one of original, tarball may be non-null"
        }
    }

    /**
     * Builds a new instance through the constructor, so changing one slot without nulling a
     * non-null other slot throws.
     */
    fun copy(
        original: UrlPb? = this.original,
        tarball: UrlPb? = this.tarball,
        unknownFields: ByteString = this.unknownFields
    ): FormattedResourceLocation = FormattedResourceLocation(original, tarball, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormattedResourceLocation) return false
        // Differing unknown bytes alone make two locations unequal.
        if (unknownFields != other.unknownFields) return false
        if (original != other.original) return false
        if (tarball != other.tarball) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and stored in the base class, with 0 standing for "not cached". For
        // example, with unknown-fields hash h, original null and tarball hash t, the result is (h
        // * 37 + 0) * 37 + t.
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
        // Omits null slots and unknown fields, so a message with nothing set renders as
        // FormattedResourceLocation{}.
        val result = mutableListOf<String>()
        if (original != null) result += "original=$original"
        if (tarball != null) result += "tarball=$tarball"
        return result.joinToString(separator = ", ", prefix = "FormattedResourceLocation{", postfix = "}")
    }

    override fun newBuilder(): Builder {
        val builder = Builder()
        // Direct field copies skip the setters' clearing; the source already satisfies the oneof,
        // so nothing conflicts.
        builder.original = original
        builder.tarball = tarball
        builder.addUnknownFields(unknownFields)
        return builder
    }

    class Builder : Message.Builder<FormattedResourceLocation, Builder>() {
        /**
         * Public mutable fields: setting both directly skips the setters and makes build() throw.
         */
        @JvmField
        var original: UrlPb? = null

        @JvmField
        var tarball: UrlPb? = null

        /**
         * Nulls tarball so that only one location is held; passing null clears both.
         */
        fun original(original: UrlPb?): Builder {
            this.original = original
            this.tarball = null
            return this
        }

        /**
         * Nulls original, so whichever setter is called last decides the held location.
         */
        fun tarball(tarball: UrlPb?): Builder {
            this.tarball = tarball
            this.original = null
            return this
        }

        override fun build(): FormattedResourceLocation = FormattedResourceLocation(
            original = original,
            tarball = tarball,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FormattedResourceLocation> = object : ProtoAdapter<FormattedResourceLocation>(
            FieldEncoding.LENGTH_DELIMITED, 
            FormattedResourceLocation::class, 
            "type.googleapis.com/com.stripe.proto.model.common.FormattedResourceLocation", 
            Syntax.PROTO_3, 
            null, 
            "src/proto/com/stripe/terminal/terminal/pub/message/common/device_model.proto"
        ) {
            override fun encodedSize(value: FormattedResourceLocation): Int {
                // Null slots contribute 0, so only the set location and the raw unknown bytes add
                // to the size.
                var size = value.unknownFields.size
                size += UrlPb.ADAPTER.encodedSizeWithTag(1, value.original)
                size += UrlPb.ADAPTER.encodedSizeWithTag(2, value.tarball)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FormattedResourceLocation) {
                // Emits tag 1 before tag 2, skipping nulls, and then copies the unknown bytes
                // unchanged.
                UrlPb.ADAPTER.encodeWithTag(writer, 1, value.original)
                UrlPb.ADAPTER.encodeWithTag(writer, 2, value.tarball)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: FormattedResourceLocation) {
                // Written back to front because the reverse writer prepends, so the output matches
                // the forward encoder's order.
                writer.writeBytes(value.unknownFields)
                UrlPb.ADAPTER.encodeWithTag(writer, 2, value.tarball)
                UrlPb.ADAPTER.encodeWithTag(writer, 1, value.original)
            }

            override fun decode(reader: ProtoReader): FormattedResourceLocation {
                var original: UrlPb? = null
                var tarball: UrlPb? = null
                // Collects unrecognized tags into the returned ByteString. A later duplicate of a
                // known tag replaces the earlier value, and a stream holding both tags makes
                // construction fail.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> original = UrlPb.ADAPTER.decode(reader)
                        2 -> tarball = UrlPb.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FormattedResourceLocation(
                    original = original,
                    tarball = tarball,
                    unknownFields = unknownFields
                )
            }

            // Each present UrlPb is redacted by its adapter, and unknown bytes are discarded.
            override fun redact(value: FormattedResourceLocation): FormattedResourceLocation = value.copy(
                original = value.original?.let(UrlPb.ADAPTER::redact),
                tarball = value.tarball?.let(UrlPb.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * DSL entry point: configures a new Builder in the block and validates the result through
         * build().
         */
        inline fun build(block: Builder.() -> Unit): FormattedResourceLocation =
            Builder().apply(block).build()

        private const val serialVersionUID: Long = 0L
    }
}
