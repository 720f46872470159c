/*
 * Defines an immutable proto3 request message with an optional DeviceInfo, a connection token
 * string and an offline-session flag, plus a Builder and a Wire ProtoAdapter that converts it to
 * and from protobuf bytes. Instances are built through the constructor, copy, or Builder.build,
 * and the ADAPTER is what Message uses to serialize them. Fields left at their proto3 defaults
 * (null, empty string, false) are never written to the wire, and decoding restores them to those
 * same defaults. Bytes for unrecognised tags are kept in unknownFields so they survive a
 * decode/encode round trip.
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
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.common.DeviceInfo
import okio.ByteString

/**
 * Request data for CreateAodSessionToken
 */
class CreateAodSessionTokenRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.model.common.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0
    )
    @JvmField
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "connectionToken",
        schemaIndex = 1
    )
    @JvmField
    val connection_token: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "generateOfflineSessionToken",
        schemaIndex = 2
    )
    @JvmField
    val generate_offline_session_token: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CreateAodSessionTokenRequest, CreateAodSessionTokenRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Seeds a fresh Builder from this message, including the preserved unknown-field bytes, so
     * build() without edits yields an equal message.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.device_info = device_info
        builder.connection_token = connection_token
        builder.generate_offline_session_token = generate_offline_session_token
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateAodSessionTokenRequest) return false
        // Unknown-field bytes take part in equality, so two messages with identical known fields
        // but different unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (connection_token != other.connection_token) return false
        if (generate_offline_session_token != other.generate_offline_session_token) return false
        return true
    }

    /**
     * Combines the fields with the multiplier 37, starting from the unknown-field hash, and caches
     * the result in the inherited hashCode slot.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks "not yet computed", so a message whose hash really comes out as 0 is
        // recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + connection_token.hashCode()
            result = result * 37 + generate_offline_session_token.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // The token is always listed, even when empty, while device_info appears only when
        // non-null; the text goes through Wire's sanitize helper rather than being inserted raw.
        result += """connection_token=${sanitize(connection_token)}"""
        result += """generate_offline_session_token=$generate_offline_session_token"""
        return result.joinToString(prefix = "CreateAodSessionTokenRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, and unknownFields are carried over unless
     * replaced.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        connection_token: String = this.connection_token,
        generate_offline_session_token: Boolean = this.generate_offline_session_token,
        unknownFields: ByteString = this.unknownFields
    ): CreateAodSessionTokenRequest = CreateAodSessionTokenRequest(device_info, connection_token, generate_offline_session_token, unknownFields)

    /**
     * Mutable counterpart of the message whose defaults match the constructor's, so an untouched
     * Builder builds the same message as a no-argument constructor call.
     */
    class Builder : Message.Builder<CreateAodSessionTokenRequest, Builder>() {
        @JvmField
        var device_info: DeviceInfo? = null

        @JvmField
        var connection_token: String = ""

        @JvmField
        var generate_offline_session_token: Boolean = false

        fun device_info(device_info: DeviceInfo?): Builder {
            this.device_info = device_info
            return this
        }

        fun connection_token(connection_token: String): Builder {
            this.connection_token = connection_token
            return this
        }

        fun generate_offline_session_token(generate_offline_session_token: Boolean): Builder {
            this.generate_offline_session_token = generate_offline_session_token
            return this
        }

        // Collects any unknown fields added to the builder, for example through newBuilder, into
        // the new message.
        override fun build(): CreateAodSessionTokenRequest = CreateAodSessionTokenRequest(
            device_info = device_info,
            connection_token = connection_token,
            generate_offline_session_token = generate_offline_session_token,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreateAodSessionTokenRequest> = object :
            ProtoAdapter<CreateAodSessionTokenRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                CreateAodSessionTokenRequest::class,
                "type.googleapis.com/com.stripe.proto.api.armada.CreateAodSessionTokenRequest",
                Syntax.PROTO_3,
                null,
                "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
            ) {
            // Must agree byte for byte with encode: each field counts only under the same
            // default-skipping condition that encode uses, plus the raw unknown-field length.
            override fun encodedSize(value: CreateAodSessionTokenRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.connection_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.connection_token)
                if (value.generate_offline_session_token != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.generate_offline_session_token)
                return size
            }

            // Writes tags in ascending order 1, 2, 3 and then appends the unknown-field bytes
            // unchanged.
            override fun encode(writer: ProtoWriter, value: CreateAodSessionTokenRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.connection_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.connection_token)
                if (value.generate_offline_session_token != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.generate_offline_session_token)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in the opposite order
            // (unknown fields first, then 3, 2, 1) and the final bytes match the forward encoder's
            // layout.
            override fun encode(writer: ReverseProtoWriter, value: CreateAodSessionTokenRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.generate_offline_session_token != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.generate_offline_session_token)
                if (value.connection_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.connection_token)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Locals start at the proto3 defaults, so tags missing from the input leave the
            // decoded fields at null, empty string and false.
            override fun decode(reader: ProtoReader): CreateAodSessionTokenRequest {
                var device_info: DeviceInfo? = null
                var connection_token = ""
                var generate_offline_session_token = false
                // forEachTag runs the block once per tag and returns the bytes gathered by
                // readUnknownField for tags other than 1 to 3.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // When tag 1 occurs more than once, each occurrence replaces the previous
                        // DeviceInfo rather than merging with it, and the same last-one-wins rule
                        // holds for tags 2 and 3.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> connection_token = ProtoAdapter.STRING.decode(reader)
                        3 -> generate_offline_session_token = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateAodSessionTokenRequest(
                    device_info = device_info,
                    connection_token = connection_token,
                    generate_offline_session_token = generate_offline_session_token,
                    unknownFields = unknownFields
                )
            }

            // Only device_info goes through its own adapter's redaction; the connection token and
            // the flag are copied as they are, and all unknown fields are dropped.
            override fun redact(value: CreateAodSessionTokenRequest): CreateAodSessionTokenRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Runs the configuration lambda on a new Builder and builds the result. For example, build
         * { connection_token = "x" } gives a message with a null device_info and the flag false.
         */
        fun build(body: Builder.() -> Unit): CreateAodSessionTokenRequest {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
