/*
 * Wraps a repeated string field, the locale strings that use alphanumeric postal codes, as an
 * immutable Wire message that the companion ADAPTER turns into and out of proto3 bytes. Decoding
 * appends one list element for each tag 1 occurrence and keeps all other tags as raw
 * unknownFields. Both encode paths write those unknown bytes back, so unrecognized data is not
 * lost. Instances come from the constructor, copy, newBuilder with Builder, or the build DSL.
 * Equality and hashing cover both the list and the unknown bytes, and redact produces a copy
 * without the unknown bytes.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PostalCodeLocalesConfigPb(
    locale_strings_using_alphanumeric_postal_codes: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PostalCodeLocalesConfigPb, PostalCodeLocalesConfigPb.Builder>(ADAPTER, unknownFields) {
    /**
     * Locale strings that use alphanumeric postal codes.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "localeStringsUsingAlphanumericPostalCodes",
        schemaIndex = 0
    )
    /**
     * Order and duplicates are kept as given; an empty list is the proto3 default and encodes to
     * zero bytes.
     */
    @JvmField
    val locale_strings_using_alphanumeric_postal_codes: List<String> =
            immutableCopyOf("locale_strings_using_alphanumeric_postal_codes",
            locale_strings_using_alphanumeric_postal_codes)

    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.locale_strings_using_alphanumeric_postal_codes =
                locale_strings_using_alphanumeric_postal_codes
        builder.addUnknownFields(unknownFields)
        return builder
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PostalCodeLocalesConfigPb) return false
        if (unknownFields != other.unknownFields) return false
        if (locale_strings_using_alphanumeric_postal_codes !=
                other.locale_strings_using_alphanumeric_postal_codes) return false
        return true
    }

    /**
     * The hash is cached lazily: 0 in the base field means it has not been computed yet. Because
     * List.hashCode depends on element order, the same locales in a different order give a
     * different hash.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + locale_strings_using_alphanumeric_postal_codes.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out entirely, so an empty message prints as
        // PostalCodeLocalesConfigPb{}.
        if (locale_strings_using_alphanumeric_postal_codes.isNotEmpty())
            result +=
            """locale_strings_using_alphanumeric_postal_codes=${sanitize(locale_strings_using_alphanumeric_postal_codes)}"""
        return result.joinToString(prefix = "PostalCodeLocalesConfigPb{", separator = ", ", postfix =
                "}")
    }

    fun copy(
        locale_strings_using_alphanumeric_postal_codes: List<String> =
                this.locale_strings_using_alphanumeric_postal_codes,
        unknownFields: ByteString = this.unknownFields
    ): PostalCodeLocalesConfigPb =
            PostalCodeLocalesConfigPb(locale_strings_using_alphanumeric_postal_codes, unknownFields)

    class Builder : Message.Builder<PostalCodeLocalesConfigPb, Builder>() {
        // Assigning this field directly bypasses the null-element check that the setter below
        // performs.
        @JvmField
        var locale_strings_using_alphanumeric_postal_codes: List<String> = emptyList()

        /**
         * Locale strings that use alphanumeric postal codes.
         */
        fun locale_strings_using_alphanumeric_postal_codes(locale_strings_using_alphanumeric_postal_codes:
                List<String>): Builder {
            // Rejects a list holding null elements before it can reach encoding; Java callers
            // could pass one despite the non-null Kotlin type.
            checkElementsNotNull(locale_strings_using_alphanumeric_postal_codes)
            this.locale_strings_using_alphanumeric_postal_codes =
                    locale_strings_using_alphanumeric_postal_codes
            return this
        }

        public override fun build(): PostalCodeLocalesConfigPb {
            return PostalCodeLocalesConfigPb(
                locale_strings_using_alphanumeric_postal_codes =
                        locale_strings_using_alphanumeric_postal_codes,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PostalCodeLocalesConfigPb> = object :
                ProtoAdapter<PostalCodeLocalesConfigPb>(
            FieldEncoding.LENGTH_DELIMITED,
            PostalCodeLocalesConfigPb::class,
            "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.PostalCodeLocalesConfigPb",
            Syntax.PROTO_3,
            null,
            "src/proto/com/stripe/terminal/terminal/pub/message/config/postal_code_locales_config.proto"
        ) {
            public override fun encodedSize(`value`: PostalCodeLocalesConfigPb): Int {
                var size = value.unknownFields.size
                // Each element is sized as its own tag-1 record, so ["en-GB", "en-CA"] adds 14
                // bytes: for each element one key byte, one length byte and five UTF-8 bytes.
                // Strings are length-delimited and so are never packed.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1,
                        value.locale_strings_using_alphanumeric_postal_codes)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: PostalCodeLocalesConfigPb) {
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1,
                        value.locale_strings_using_alphanumeric_postal_codes)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    `value`: PostalCodeLocalesConfigPb) {
                writer.writeBytes(value.unknownFields)
                // This is written after the unknown bytes because the reverse writer prepends, so
                // the output again has the list first and the unknown fields last.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1,
                        value.locale_strings_using_alphanumeric_postal_codes)
            }

            public override fun decode(reader: ProtoReader): PostalCodeLocalesConfigPb {
                // A fresh mutable list is filled as records arrive and then passed to the
                // constructor, so the elements keep their wire order.
                val locale_strings_using_alphanumeric_postal_codes = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    1 ->
                    locale_strings_using_alphanumeric_postal_codes.add(ProtoAdapter.STRING.decode(reader))
                    else -> reader.readUnknownField(tag)
                  }
                }
                return PostalCodeLocalesConfigPb(
                  locale_strings_using_alphanumeric_postal_codes =
                  locale_strings_using_alphanumeric_postal_codes,
                  unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared; the locale list is kept unchanged.
            public override fun redact(`value`: PostalCodeLocalesConfigPb): PostalCodeLocalesConfigPb
                    = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Allows PostalCodeLocalesConfigPb.build { locale_strings_using_alphanumeric_postal_codes
         * = listOf("en-GB") }, running the lambda on a fresh Builder before build().
         */
        fun build(body: Builder.() -> Unit): PostalCodeLocalesConfigPb {
            return Builder().apply(body).build()
        }
    }
}
