/*
 * Defines a proto3 wire message, built on the Wire runtime, whose "result" oneof holds either an
 * empty PrintSuccess or a PrintFailure carrying a Reason enum and an error message. Each message
 * class has a Builder for mutable assembly and a companion ADAPTER that computes encoded size,
 * writes forward and reverse, decodes and redacts. Tags the schema does not know are kept as raw
 * unknownFields bytes, so they survive a decode and re-encode. The oneof rule is kept in two
 * places: the constructor rejects both results being set, and each Builder setter clears the other
 * field. Hash codes are cached in the Message base class's hashCode field.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * success and failure are the two members of the "result" oneof. At most one may be non-null, and
 * both null means no result was set. Unrecognised tags travel in unknownFields.
 */
class PrintToEmbeddedPrinterResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse${'$'}PrintSuccess#ADAPTER",
        oneofName = "result",
        schemaIndex = 0
    )
    @JvmField
    val success: PrintSuccess? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse${'$'}PrintFailure#ADAPTER",
        oneofName = "result",
        schemaIndex = 1
    )
    @JvmField
    val failure: PrintFailure? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PrintToEmbeddedPrinterResponse,
    PrintToEmbeddedPrinterResponse.Builder>(ADAPTER, unknownFields) {
  init {
    // countNonNull counts the non-null arguments, so passing both a success and a failure makes
    // require throw IllegalArgumentException at construction.
    require(countNonNull(success, failure) <= 1) {
      "At most one of success, failure may be non-null"
    }
  }

  /**
   * Builds through the constructor, so the init check also applies here; copy(success = s) on an
   * instance that already has a failure throws.
   */
  public fun copy(
    success: PrintSuccess? = this.success,
    failure: PrintFailure? = this.failure,
    unknownFields: ByteString = this.unknownFields
  ): PrintToEmbeddedPrinterResponse = PrintToEmbeddedPrinterResponse(success, failure,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrintToEmbeddedPrinterResponse) return false
    // unknownFields take part in equality, so two messages with the same results but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (failure != other.failure) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means "not yet computed". A message whose real hash is 0 is therefore
    // recomputed on each call, which is slower but still gives the same result.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null member adds 0, so after the multiply-by-37 mix, an empty success and an absent
      // result give different hashes.
      result = result * 37 + (success?.hashCode() ?: 0)
      result = result * 37 + (failure?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null members are left out, so a message with no result prints as
   * "PrintToEmbeddedPrinterResponse{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (success != null) result += """success=$success"""
    if (failure != null) result += """failure=$failure"""
    return result.joinToString(prefix = "PrintToEmbeddedPrinterResponse{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.failure = failure
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * The fields are public, and assigning them directly skips the clearing that the setter methods
   * do. Setting both fields that way makes build() throw from the init check.
   */
  public class Builder : Message.Builder<PrintToEmbeddedPrinterResponse, Builder>() {
    @JvmField
    public var success: PrintSuccess? = null

    @JvmField
    public var failure: PrintFailure? = null

    public fun success(success: PrintSuccess?): Builder {
      this.success = success
      // Clearing the other member keeps the oneof valid. Passing null here leaves both members
      // null.
      this.failure = null
      return this
    }

    public fun failure(failure: PrintFailure?): Builder {
      this.failure = failure
      this.success = null
      return this
    }

    public override fun build(): PrintToEmbeddedPrinterResponse =
        PrintToEmbeddedPrinterResponse(success, failure, buildUnknownFields())
  }

  /**
   * Has no declared fields, so its content is only the unrecognised bytes it was decoded with.
   */
  public class PrintSuccess(
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<PrintSuccess, PrintSuccess.Builder>(ADAPTER, unknownFields) {
    public fun copy(unknownFields: ByteString = this.unknownFields): PrintSuccess =
        PrintSuccess(unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PrintSuccess) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    /**
     * Unlike the outer message, this hash is not cached; it is recomputed from unknownFields on
     * each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Unknown fields are never shown, so every instance prints the same text.
     */
    override fun toString(): String = "PrintSuccess{}"

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public class Builder : Message.Builder<PrintSuccess, Builder>() {
      public override fun build(): PrintSuccess = PrintSuccess(buildUnknownFields())
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<PrintSuccess> = object : ProtoAdapter<PrintSuccess>(
        FieldEncoding.LENGTH_DELIMITED,
        PrintSuccess::class,
        "type.googleapis.com/com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse.PrintSuccess",
        PROTO_3,
        null,
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
      ) {
        // A PrintSuccess with no unknown bytes has size 0. The parent still writes its tag and a
        // zero length, so the success result is still marked present on the wire.
        override fun encodedSize(`value`: PrintSuccess): Int = value.unknownFields.size

        override fun encode(writer: ProtoWriter, `value`: PrintSuccess) {
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: PrintSuccess) {
          writer.writeBytes(value.unknownFields)
        }

        override fun decode(reader: ProtoReader): PrintSuccess {
          // No tag belongs to this message, so every field read is kept as an unknown field.
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return PrintSuccess(
            unknownFields = unknownFields
          )
        }

        // Dropping unknownFields leaves an empty PrintSuccess.
        override fun redact(`value`: PrintSuccess): PrintSuccess = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * Runs the lambda on a fresh Builder and builds the result, for DSL-style construction.
       */
      public inline fun build(body: Builder.() -> Unit): PrintSuccess =
          Builder().apply(body).build()
    }
  }

  /**
   * Both fields use OMIT_IDENTITY. The defaults, REASON_INVALID and "", are never written, so on
   * decode they cannot be told apart from fields that were absent.
   */
  public class PrintFailure(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse${'$'}PrintFailure${'$'}Reason#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    public val reason: Reason = Reason.REASON_INVALID,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    @JvmField
    public val errorMessage: String = "",
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<PrintFailure, PrintFailure.Builder>(ADAPTER, unknownFields) {
    public fun copy(
      reason: Reason = this.reason,
      errorMessage: String = this.errorMessage,
      unknownFields: ByteString = this.unknownFields
    ): PrintFailure = PrintFailure(reason, errorMessage, unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PrintFailure) return false
      if (unknownFields != other.unknownFields) return false
      // Compares reason by enum identity and errorMessage by string content, after unknownFields.
      if (reason != other.reason) return false
      if (errorMessage != other.errorMessage) return false
      return true
    }

    /**
     * Uses the same caching scheme as the outer message: 0 means not yet computed.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + reason.hashCode()
        result = result * 37 + errorMessage.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """reason=$reason"""
      // Unlike the outer message, both fields are always printed, even at their defaults. The
      // message text first goes through Wire's sanitize helper.
      result += """errorMessage=${sanitize(errorMessage)}"""
      return result.joinToString(prefix = "PrintFailure{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.reason = reason
      builder.errorMessage = errorMessage
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * These fields are not in a oneof, so the setters do not clear each other and both can be set
     * freely.
     */
    public class Builder : Message.Builder<PrintFailure, Builder>() {
      @JvmField
      public var reason: Reason = Reason.REASON_INVALID

      @JvmField
      public var errorMessage: String = ""

      public fun reason(reason: Reason): Builder {
        this.reason = reason
        return this
      }

      public fun errorMessage(errorMessage: String): Builder {
        this.errorMessage = errorMessage
        return this
      }

      public override fun build(): PrintFailure = PrintFailure(
        reason = reason,
        errorMessage = errorMessage,
        unknownFields = buildUnknownFields()
      )
    }

    public enum class Reason(
      override val `value`: Int
    ) : WireEnum {
      /**
       * Zero is the proto3 default. A failure with this reason writes no tag-1 field at all.
       */
      REASON_INVALID(0),
      REASON_BUSY(1),
      REASON_PAPERJAM(2),
      REASON_OUT_OF_PAPER(3),
      REASON_ABSENT(4),
      REASON_UNAVAILABLE(5),
      /**
       * The printer is unable to print for some generic reason not captured by other reasons.
       */
      REASON_GENERIC_FAILURE(6),
      /**
       * The printer cover is open, so it can not print.
       */
      REASON_COVER_OPEN(7),
      ;

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Reason> = object : EnumAdapter<Reason>(
          Reason::class,
          PROTO_3,
          REASON_INVALID
        ) {
          // Returning null for an unlisted number makes the EnumAdapter's decode throw
          // EnumConstantNotFoundException. PrintFailure's decode catches that exception.
          protected override fun fromValue(`value`: Int): Reason? = Reason.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): Reason? = when (value) {
          0 -> REASON_INVALID
          1 -> REASON_BUSY
          2 -> REASON_PAPERJAM
          3 -> REASON_OUT_OF_PAPER
          4 -> REASON_ABSENT
          5 -> REASON_UNAVAILABLE
          6 -> REASON_GENERIC_FAILURE
          7 -> REASON_COVER_OPEN
          else -> null
        }
      }
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<PrintFailure> = object : ProtoAdapter<PrintFailure>(
        FieldEncoding.LENGTH_DELIMITED,
        PrintFailure::class,
        "type.googleapis.com/com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse.PrintFailure",
        PROTO_3,
        null,
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
      ) {
        // Must agree byte for byte with encode. For example, REASON_BUSY with an empty message
        // adds one key byte (tag 1, varint) and one value byte: unknownFields.size + 2.
        override fun encodedSize(`value`: PrintFailure): Int {
          var size = value.unknownFields.size
          if (value.reason != Reason.REASON_INVALID) size +=
              Reason.ADAPTER.encodedSizeWithTag(1, value.reason)
          if (value.errorMessage != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
              value.errorMessage)
          return size
        }

        // Writes in tag order 1, then 2, then the unknown bytes; fields at their default values
        // are skipped.
        override fun encode(writer: ProtoWriter, `value`: PrintFailure) {
          if (value.reason != Reason.REASON_INVALID) Reason.ADAPTER.encodeWithTag(writer, 1,
              value.reason)
          if (value.errorMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.errorMessage)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: PrintFailure) {
          // The reverse writer builds its output back to front. Writing the unknown bytes first
          // and tag 1 last gives the same byte order as the forward encode.
          writer.writeBytes(value.unknownFields)
          if (value.errorMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.errorMessage)
          if (value.reason != Reason.REASON_INVALID) Reason.ADAPTER.encodeWithTag(writer, 1,
              value.reason)
        }

        override fun decode(reader: ProtoReader): PrintFailure {
          // Starts from the defaults, so an absent field decodes to its identity value. If a tag
          // repeats, the later value replaces the earlier one.
          var reason: Reason = Reason.REASON_INVALID
          var errorMessage: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> try {
                reason = Reason.ADAPTER.decode(reader)
              } catch (e: EnumConstantNotFoundException) {
                // An unlisted enum number, for example 9, is kept as an unknown varint under tag
                // 1, so re-encoding still carries it. reason keeps its earlier value, which is
                // REASON_INVALID if nothing else was read.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              2 -> errorMessage = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PrintFailure(
            reason = reason,
            errorMessage = errorMessage,
            unknownFields = unknownFields
          )
        }

        // Only unknownFields are cleared; reason and errorMessage are kept as they are.
        override fun redact(`value`: PrintFailure): PrintFailure = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      public inline fun build(body: Builder.() -> Unit): PrintFailure =
          Builder().apply(body).build()
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PrintToEmbeddedPrinterResponse> = object :
        ProtoAdapter<PrintToEmbeddedPrinterResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrintToEmbeddedPrinterResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.PrintToEmbeddedPrinterResponse", 
      PROTO_3, 
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      override fun encodedSize(`value`: PrintToEmbeddedPrinterResponse): Int {
        // A null member adds nothing to the size. A present but empty PrintSuccess still adds its
        // key byte and a one-byte zero length, 2 bytes in all.
        var size = value.unknownFields.size
        size += PrintSuccess.ADAPTER.encodedSizeWithTag(1, value.success)
        size += PrintFailure.ADAPTER.encodedSizeWithTag(2, value.failure)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PrintToEmbeddedPrinterResponse) {
        // A null value is skipped by encodeWithTag. Because of the oneof rule, at most one of
        // these two calls writes anything.
        PrintSuccess.ADAPTER.encodeWithTag(writer, 1, value.success)
        PrintFailure.ADAPTER.encodeWithTag(writer, 2, value.failure)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PrintToEmbeddedPrinterResponse) {
        writer.writeBytes(value.unknownFields)
        // Reverse order of the forward encode: failure goes before success here so that success
        // ends up first in the final bytes.
        PrintFailure.ADAPTER.encodeWithTag(writer, 2, value.failure)
        PrintSuccess.ADAPTER.encodeWithTag(writer, 1, value.success)
      }

      override fun decode(reader: ProtoReader): PrintToEmbeddedPrinterResponse {
        var success: PrintSuccess? = null
        var failure: PrintFailure? = null
        // Each recognised tag decodes a nested message of its type; a later occurrence of the same
        // tag replaces the earlier one. Other tags are kept as unknown fields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = PrintSuccess.ADAPTER.decode(reader)
            2 -> failure = PrintFailure.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Goes through the constructor, so the decoded members are subject to the same at-most-one
        // check.
        return PrintToEmbeddedPrinterResponse(
          success = success,
          failure = failure,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested member through its own adapter and drops the outer unknown bytes. A
      // failure keeps its reason and message and loses only its unknown fields.
      override fun redact(`value`: PrintToEmbeddedPrinterResponse): PrintToEmbeddedPrinterResponse =
          value.copy(
        success = value.success?.let(PrintSuccess.ADAPTER::redact),
        failure = value.failure?.let(PrintFailure.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Convenience entry point for building the message with a Builder lambda.
     */
    public inline fun build(body: Builder.() -> Unit): PrintToEmbeddedPrinterResponse =
        Builder().apply(body).build()
  }
}
