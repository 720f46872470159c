/*
 * Holds the seven fields of a proto3 response message and converts it to and from the Protocol
 * Buffers wire format through the Wire library. Instances are immutable. Changes go through copy,
 * or through newBuilder, which fills a mutable Builder whose build() makes a fresh instance. The
 * companion ADAPTER does all the binary work. encodedSize and the two encode methods skip any
 * field that holds its default. decode reads tags in any order and keeps unrecognized ones as raw
 * bytes. redact strips the nested location and those raw bytes. Unknown field bytes travel through
 * every path, so a decode and re-encode round trip keeps data this class does not model.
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
import com.stripe.proto.model.merchant.ApiLocationPb
import okio.ByteString

/**
 * Strings default to empty, livemode to false and location to null. Under OMIT_IDENTITY those
 * defaults are never written, so after decoding an empty string cannot be told apart from an
 * absent field. unknownFields holds the raw bytes of any tag other than 1 to 7 that decode met.
 */
class CreateAodSessionTokenResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "aodSessionToken",
        schemaIndex = 0,
    )
    val aod_session_token: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "accountId",
        schemaIndex = 1,
    )
    val account_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.stripe.proto.model.merchant.ApiLocationPb#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val location: ApiLocationPb? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "connectionContextId",
        schemaIndex = 3,
    )
    val connection_context_id: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val livemode: Boolean = false,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "offlineStripeSessionToken",
        schemaIndex = 5,
    )
    val offline_stripe_session_token: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "readerId",
        schemaIndex = 6,
    )
    val reader_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateAodSessionTokenResponse, CreateAodSessionTokenResponse.Builder>(ADAPTER, unknownFields) {
    // Copies every field, including the unknown bytes, so building the result unchanged gives a
    // message equal to this one.
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.aod_session_token = aod_session_token
        builder.account_id = account_id
        builder.location = location
        builder.connection_context_id = connection_context_id
        builder.livemode = livemode
        builder.offline_stripe_session_token = offline_stripe_session_token
        builder.reader_id = reader_id
        builder.addUnknownFields(unknownFields)
        return builder
    }

    // Unknown bytes count toward equality. Two messages that match in all seven fields but carry
    // different unrecognized tags are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateAodSessionTokenResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (aod_session_token != other.aod_session_token) return false
        if (account_id != other.account_id) return false
        if (location != other.location) return false
        if (connection_context_id != other.connection_context_id) return false
        if (livemode != other.livemode) return false
        if (offline_stripe_session_token != other.offline_stripe_session_token) return false
        if (reader_id != other.reader_id) return false
        return true
    }

    // The hash is cached in super.hashCode, and 0 means not yet computed. A hash that really comes
    // out as 0 is therefore recomputed on every call. Each step multiplies the running value by 37
    // and adds the next field's hash. For example, a running value of 2 followed by a field hash
    // of 5 gives 79. A null location adds 0.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + aod_session_token.hashCode()
            result = result * 37 + account_id.hashCode()
            result = result * 37 + (location?.hashCode() ?: 0)
            result = result * 37 + connection_context_id.hashCode()
            result = result * 37 + livemode.hashCode()
            result = result * 37 + offline_stripe_session_token.hashCode()
            result = result * 37 + reader_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before printing. location is left out when null, but
    // empty strings and a false livemode are still listed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """aod_session_token=${sanitize(aod_session_token)}"""
        result += """account_id=${sanitize(account_id)}"""
        if (location != null) result += """location=$location"""
        result += """connection_context_id=${sanitize(connection_context_id)}"""
        result += """livemode=$livemode"""
        result += """offline_stripe_session_token=${sanitize(offline_stripe_session_token)}"""
        result += """reader_id=${sanitize(reader_id)}"""
        return result.joinToString(prefix = "CreateAodSessionTokenResponse{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this instance's value, and unknownFields carries over too unless
    // replaced.
    fun copy(
        aod_session_token: String = this.aod_session_token,
        account_id: String = this.account_id,
        location: ApiLocationPb? = this.location,
        connection_context_id: String = this.connection_context_id,
        livemode: Boolean = this.livemode,
        offline_stripe_session_token: String = this.offline_stripe_session_token,
        reader_id: String = this.reader_id,
        unknownFields: ByteString = this.unknownFields,
    ): CreateAodSessionTokenResponse = CreateAodSessionTokenResponse(
        aod_session_token,
        account_id,
        location,
        connection_context_id,
        livemode,
        offline_stripe_session_token,
        reader_id,
        unknownFields
    )

    // Mutable counterpart used by newBuilder and the companion build. @JvmField exposes each
    // property as a plain public field to Java callers.
    @Suppress("GdprDataTypeInspection")
    class Builder : Message.Builder<CreateAodSessionTokenResponse, Builder>() {
        @JvmField
        var aod_session_token: String = ""

        @JvmField
        var account_id: String = ""

        @JvmField
        var location: ApiLocationPb? = null

        @JvmField
        var connection_context_id: String = ""

        @JvmField
        var livemode: Boolean = false

        @JvmField
        var offline_stripe_session_token: String = ""

        @JvmField
        var reader_id: String = ""

        // Each setter returns this same builder, so calls can be chained.
        fun aod_session_token(aod_session_token: String) = apply {
            this.aod_session_token = aod_session_token
        }

        fun account_id(account_id: String) = apply {
            this.account_id = account_id
        }

        // Passing null clears the nested message, and the adapter then writes nothing for tag 3.
        fun location(location: ApiLocationPb?) = apply {
            this.location = location
        }

        fun connection_context_id(connection_context_id: String) = apply {
            this.connection_context_id = connection_context_id
        }

        fun livemode(livemode: Boolean) = apply {
            this.livemode = livemode
        }

        fun offline_stripe_session_token(offline_stripe_session_token: String) = apply {
            this.offline_stripe_session_token = offline_stripe_session_token
        }

        fun reader_id(reader_id: String) = apply {
            this.reader_id = reader_id
        }

        // buildUnknownFields gathers the bytes added through addUnknownFields, such as those
        // copied in by newBuilder.
        override fun build(): CreateAodSessionTokenResponse = CreateAodSessionTokenResponse(
        aod_session_token = aod_session_token,
            account_id = account_id,
            location = location,
            connection_context_id = connection_context_id,
            livemode = livemode,
            offline_stripe_session_token = offline_stripe_session_token,
            reader_id = reader_id,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        /**
         * Shared codec for this type. LENGTH_DELIMITED is the encoding used when this message is
         * nested inside another. The type URL identifies it when packed into a
         * google.protobuf.Any.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CreateAodSessionTokenResponse> = object : ProtoAdapter<CreateAodSessionTokenResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      CreateAodSessionTokenResponse::class,
      "type.googleapis.com/com.stripe.proto.api.armada.CreateAodSessionTokenResponse",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      // Must match exactly the bytes that encode writes, since writers size buffers from it. For
      // example, aod_session_token "abc" costs 5 bytes: one key byte, one length byte and three
      // characters. livemode true costs 2 bytes, and livemode false costs none.
      override fun encodedSize(`value`: CreateAodSessionTokenResponse): Int {
        var size = value.unknownFields.size
        if (value.aod_session_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.aod_session_token)
        if (value.account_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.account_id)
        // No default check is needed here because the adapter returns 0 for a null location.
        size += ApiLocationPb.ADAPTER.encodedSizeWithTag(3, value.location)
        if (value.connection_context_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.connection_context_id)
        if (value.livemode != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.livemode)
        if (value.offline_stripe_session_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.offline_stripe_session_token)
        if (value.reader_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.reader_id)
        return size
      }

      // Writes fields in ascending tag order, each only when it differs from its default, and then
      // appends the preserved unknown bytes unchanged.
      override fun encode(writer: ProtoWriter, `value`: CreateAodSessionTokenResponse) {
        if (value.aod_session_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.aod_session_token)
        if (value.account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.account_id)
        // encodeWithTag writes nothing when location is null.
        ApiLocationPb.ADAPTER.encodeWithTag(writer, 3, value.location)
        if (value.connection_context_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.connection_context_id)
        if (value.livemode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.livemode)
        if (value.offline_stripe_session_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.offline_stripe_session_token)
        if (value.reader_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.reader_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output back to front. Writing unknown bytes first and tags
      // from 7 down to 1 therefore yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: CreateAodSessionTokenResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.reader_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.reader_id)
        if (value.offline_stripe_session_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.offline_stripe_session_token)
        if (value.livemode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.livemode)
        if (value.connection_context_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.connection_context_id)
        ApiLocationPb.ADAPTER.encodeWithTag(writer, 3, value.location)
        if (value.account_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.account_id)
        if (value.aod_session_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.aod_session_token)
      }

      // Every local starts at the field default, so any tag missing from the input leaves that
      // default in the result.
      override fun decode(reader: ProtoReader): CreateAodSessionTokenResponse {
        var aod_session_token: String = ""
        var account_id: String = ""
        var location: ApiLocationPb? = null
        var connection_context_id: String = ""
        var livemode: Boolean = false
        var offline_stripe_session_token: String = ""
        var reader_id: String = ""
        // forEachTag visits each field key in input order and returns the bytes collected by
        // readUnknownField. If a tag appears more than once, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> aod_session_token = ProtoAdapter.STRING.decode(reader)
            2 -> account_id = ProtoAdapter.STRING.decode(reader)
            // A repeated tag 3 replaces the earlier location instead of merging with it.
            3 -> location = ApiLocationPb.ADAPTER.decode(reader)
            4 -> connection_context_id = ProtoAdapter.STRING.decode(reader)
            5 -> livemode = ProtoAdapter.BOOL.decode(reader)
            6 -> offline_stripe_session_token = ProtoAdapter.STRING.decode(reader)
            7 -> reader_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Builds the result in a single step after the whole input is consumed.
        return CreateAodSessionTokenResponse(
          aod_session_token = aod_session_token,
          account_id = account_id,
          location = location,
          connection_context_id = connection_context_id,
          livemode = livemode,
          offline_stripe_session_token = offline_stripe_session_token,
          reader_id = reader_id,
          unknownFields = unknownFields
        )
      }

      // Only location (redacted through its own adapter) and the unknown bytes change. All string
      // fields and livemode are copied as they are.
      override fun redact(`value`: CreateAodSessionTokenResponse): CreateAodSessionTokenResponse = value.copy(
        location = value.location?.let(ApiLocationPb.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed version identifier for Java serialization of this class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers configure a fresh Builder in a lambda and get the built message back. Fields
     * not set in the lambda keep their defaults.
     */
    fun build(body: Builder.() -> Unit): CreateAodSessionTokenResponse = Builder().apply(body).build()
  }
}
