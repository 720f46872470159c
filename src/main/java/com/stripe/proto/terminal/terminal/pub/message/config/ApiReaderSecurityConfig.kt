/*
 * Holds one proto3 string field, the reader admin menu passcode, as an immutable Wire message and
 * converts it to and from protobuf bytes. The ADAPTER in the companion does the sizing, encoding
 * and decoding. The constructor, copy, Builder and the build DSL are the ways to create instances.
 * Bytes with tags other than 1 survive a decode-encode round trip because they are kept in
 * unknownFields and written back next to the known field. equals and hashCode compare both the
 * passcode and those unknown bytes.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Security configuration for a reader.
 */
class ApiReaderSecurityConfig(
    admin_menu_passcode: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ApiReaderSecurityConfig, ApiReaderSecurityConfig.Builder>(ADAPTER, unknownFields) {
    /**
     * The reader admin menu passcode
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "adminMenuPasscode",
        schemaIndex = 0
    )
    /**
     * Proto3 identity rules apply: an empty string is never written to the wire, so a decoded
     * message with no tag 1 equals one built with "".
     */
    @JvmField
    val admin_menu_passcode: String = admin_menu_passcode

    /**
     * The builder starts with this passcode and these unknown bytes, so calling build() on an
     * untouched builder yields an equal message.
     */
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.admin_menu_passcode = admin_menu_passcode
        builder.addUnknownFields(unknownFields)
        return builder
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ApiReaderSecurityConfig) return false
        if (unknownFields != other.unknownFields) return false
        if (admin_menu_passcode != other.admin_menu_passcode) return false
        return true
    }

    /**
     * The hash is computed once and cached in the base class field, with 0 meaning not yet
     * computed; a message whose computed hash is itself 0 is simply recomputed on each call.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + admin_menu_passcode.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """admin_menu_passcode=${sanitize(admin_menu_passcode)}"""
        return result.joinToString(prefix = "ApiReaderSecurityConfig{", separator = ", ", postfix =
                "}")
    }

    fun copy(
        admin_menu_passcode: String = this.admin_menu_passcode,
        unknownFields: ByteString = this.unknownFields
    ): ApiReaderSecurityConfig = ApiReaderSecurityConfig(admin_menu_passcode, unknownFields)

    class Builder : Message.Builder<ApiReaderSecurityConfig, Builder>() {
        @JvmField
        var admin_menu_passcode: String = ""

        /**
         * The reader admin menu passcode
         */
        fun admin_menu_passcode(admin_menu_passcode: String): Builder {
            this.admin_menu_passcode = admin_menu_passcode
            return this
        }

        public override fun build(): ApiReaderSecurityConfig {
            return ApiReaderSecurityConfig(
                admin_menu_passcode = admin_menu_passcode,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ApiReaderSecurityConfig> = object :
                ProtoAdapter<ApiReaderSecurityConfig>(
            FieldEncoding.LENGTH_DELIMITED,
            ApiReaderSecurityConfig::class,
            "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiReaderSecurityConfig",
            Syntax.PROTO_3,
            null,
            "src/proto/com/stripe/terminal/terminal/pub/message/config/reader_security_config.proto"
        ) {
            public override fun encodedSize(`value`: ApiReaderSecurityConfig): Int {
                var size = value.unknownFields.size
                // For "1234" this adds 6 bytes: one key byte for tag 1 with the length-delimited
                // wire type, one length byte and four UTF-8 bytes. An empty passcode adds nothing,
                // which matches what encode writes.
                if (value.admin_menu_passcode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.admin_menu_passcode)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: ApiReaderSecurityConfig) {
                if (value.admin_menu_passcode != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.admin_menu_passcode)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    `value`: ApiReaderSecurityConfig) {
                // The reverse writer fills its buffer from the end, so the unknown bytes are
                // written first here to land after tag 1 in the output. This gives the same byte
                // order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.admin_menu_passcode != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.admin_menu_passcode)
            }

            public override fun decode(reader: ProtoReader): ApiReaderSecurityConfig {
                var admin_menu_passcode: String = ""
                // forEachTag loops until the message ends and returns the bytes collected by
                // readUnknownField; if tag 1 appears more than once, the last value wins.
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    1 -> admin_menu_passcode = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                  }
                }
                return ApiReaderSecurityConfig(
                  admin_menu_passcode = admin_menu_passcode,
                  unknownFields = unknownFields
                )
            }

            public override fun redact(`value`: ApiReaderSecurityConfig): ApiReaderSecurityConfig =
                    value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Lets callers write ApiReaderSecurityConfig.build { admin_menu_passcode = "1234" },
         * setting Builder fields inside the lambda before build() runs.
         */
        fun build(body: Builder.() -> Unit): ApiReaderSecurityConfig {
            return Builder().apply(body).build()
        }
    }
}
