/*
 * Defines an immutable proto3 message that records the outcome of a print operation, along with
 * the Wire adapters that convert it to and from protobuf bytes. PrintOperationEvent holds four
 * things: an optional PrintContent (which can hold an ImageContent with a width and height), a
 * PrintResult outcome, a client type and a client version string. Builder and copy are the only
 * ways to get a changed value, and each companion ADAPTER uses encodedSize, encode, decode and
 * redact to move data between objects and bytes. Fields equal to their proto3 default are left out
 * when encoding, and tags the decoder does not recognise are kept in unknownFields so they survive
 * a decode followed by an encode.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.printing

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.common.VersionInfoPb
import okio.ByteString

public class PrintOperationEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.printing.PrintOperationEvent${'$'}PrintContent#ADAPTER",
    schemaIndex = 0,
    jsonName = "printContent",
    label = OMIT_IDENTITY
  )
  public val print_content: PrintContent? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.printing.PrintOperationEvent${'$'}PrintResult#ADAPTER",
    schemaIndex = 1,
    jsonName = "printResult",
    label = OMIT_IDENTITY
  )
  public val print_result: PrintResult = PrintResult.PRINT_RESULT_INVALID,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.model.common.VersionInfoPb${'$'}ClientType#ADAPTER",
    schemaIndex = 2,
    jsonName = "clientType",
    label = OMIT_IDENTITY
  )
  public val client_type: VersionInfoPb.ClientType = VersionInfoPb.ClientType.CLIENT_TYPE_INVALID,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
    jsonName = "clientVersion",
    label = OMIT_IDENTITY
  )
  public val client_version: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PrintOperationEvent, PrintOperationEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field and the preserved unknown bytes, so calling build() on an unmodified
   * builder yields an event equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.print_content = print_content
    builder.print_result = print_result
    builder.client_type = client_type
    builder.client_version = client_version
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrintOperationEvent) return false
    // Preserved unknown bytes count toward equality, so two events with identical known fields but
    // different leftover bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (print_content != other.print_content) return false
    if (print_result != other.print_result) return false
    if (client_type != other.client_type) return false
    if (client_version != other.client_version) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode here is the cache field inherited from Message, where 0 means not yet computed; a
    // hash that really comes out as 0 is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null print_content adds 0, and each step multiplies the running value by 37 before
      // adding the next field, so field order affects the result.
      result = result * 37 + (print_content?.hashCode() ?: 0)
      result = result * 37 + print_result.hashCode()
      result = result * 37 + client_type.hashCode()
      result = result * 37 + client_version.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only print_content is left out when absent; the enum and string fields are always listed,
    // even when they hold their defaults.
    if (print_content != null) result += """print_content=$print_content"""
    result += """print_result=$print_result"""
    result += """client_type=$client_type"""
    // The version string goes through Wire's sanitize so that characters in it cannot be mistaken
    // for the braces and separators of this output.
    result += """client_version=${sanitize(client_version)}"""
    return result.joinToString(prefix = "PrintOperationEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument not passed keeps this instance's value, including unknownFields, so a copy
   * re-encodes the same leftover bytes unless they are overridden.
   */
  public fun copy(
    print_content: PrintContent? = this.print_content,
    print_result: PrintResult = this.print_result,
    client_type: VersionInfoPb.ClientType = this.client_type,
    client_version: String = this.client_version,
    unknownFields: ByteString = this.unknownFields
  ): PrintOperationEvent = PrintOperationEvent(print_content, print_result, client_type,
      client_version, unknownFields)

  /**
   * Mutable counterpart of the event; its defaults match the values that encode skips, so an
   * untouched builder builds an event that encodes to zero bytes.
   */
  public class Builder : Message.Builder<PrintOperationEvent, Builder>() {
    @JvmField
    public var print_content: PrintContent? = null

    @JvmField
    public var print_result: PrintResult = PrintResult.PRINT_RESULT_INVALID

    @JvmField
    public var client_type: VersionInfoPb.ClientType = VersionInfoPb.ClientType.CLIENT_TYPE_INVALID

    @JvmField
    public var client_version: String = ""

    public fun print_content(print_content: PrintContent?): Builder {
      this.print_content = print_content
      return this
    }

    public fun print_result(print_result: PrintResult): Builder {
      this.print_result = print_result
      return this
    }

    public fun client_type(client_type: VersionInfoPb.ClientType): Builder {
      this.client_type = client_type
      return this
    }

    public fun client_version(client_version: String): Builder {
      this.client_version = client_version
      return this
    }

    // buildUnknownFields gathers whatever bytes were given to addUnknownFields, for example by
    // newBuilder.
    public override fun build(): PrintOperationEvent = PrintOperationEvent(print_content,
        print_result, client_type, client_version, buildUnknownFields())
  }

  /**
   * Wrapper whose image_content belongs to the oneof print_content; with the single member shown,
   * the wrapper either carries an image description or is empty.
   */
  public class PrintContent(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.printing.PrintOperationEvent${'$'}PrintContent${'$'}ImageContent#ADAPTER",
      schemaIndex = 0,
      jsonName = "imageContent",
      oneofName = "print_content"
    )
    public val image_content: ImageContent? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<PrintContent, PrintContent.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.image_content = image_content
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PrintContent) return false
      if (unknownFields != other.unknownFields) return false
      if (image_content != other.image_content) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (image_content?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (image_content != null) result += """image_content=$image_content"""
      return result.joinToString(prefix = "PrintContent{", separator = ", ", postfix = "}")
    }

    public fun copy(image_content: ImageContent? = this.image_content,
        unknownFields: ByteString = this.unknownFields): PrintContent =
        PrintContent(image_content, unknownFields)

    public class Builder : Message.Builder<PrintContent, Builder>() {
      @JvmField
      public var image_content: ImageContent? = null

      public fun image_content(image_content: ImageContent?): Builder {
        this.image_content = image_content
        return this
      }

      public override fun build(): PrintContent = PrintContent(image_content, buildUnknownFields())
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<PrintContent> = object : ProtoAdapter<PrintContent>(
        FieldEncoding.LENGTH_DELIMITED, 
        PrintContent::class, 
        "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.printing.PrintOperationEvent.PrintContent", 
        PROTO_3, 
        null, 
        "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/printing/printing_model.proto"
      ) {
        // No null check is needed here: Wire's encodedSizeWithTag returns 0 for a null value, so
        // an empty wrapper costs only its unknown bytes.
        public override fun encodedSize(`value`: PrintContent): Int {
          var size = value.unknownFields.size
          size += ImageContent.ADAPTER.encodedSizeWithTag(1, value.image_content)
          return size
        }

        // Forward writer order: known fields by ascending tag, then the preserved unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: PrintContent): Unit {
          ImageContent.ADAPTER.encodeWithTag(writer, 1, value.image_content)
          writer.writeBytes(value.unknownFields)
        }

        // A reverse writer fills its buffer from the end, so writing the unknown bytes first and
        // the fields in descending tag order produces the same byte layout as the forward encode.
        public override fun encode(writer: ReverseProtoWriter, `value`: PrintContent): Unit {
          writer.writeBytes(value.unknownFields)
          ImageContent.ADAPTER.encodeWithTag(writer, 1, value.image_content)
        }

        public override fun decode(reader: ProtoReader): PrintContent {
          var image_content: ImageContent? = null
          // forEachTag reads tags until this message's length-delimited bytes run out and returns
          // the unrecognised fields it collected; if tag 1 appears twice, the later ImageContent
          // replaces the earlier one.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> image_content = ImageContent.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PrintContent(
            image_content = image_content,
            unknownFields = unknownFields
          )
        }

        // Redaction recurses into the image and drops the unknown bytes; ImageContent itself marks
        // nothing as redacted, so only its unknown bytes are removed.
        public override fun redact(`value`: PrintContent): PrintContent = value.copy(
          image_content = value.image_content?.let(ImageContent.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * DSL helper: PrintContent.build { image_content = img } configures a fresh Builder and
       * builds it in one expression.
       */
      public inline fun build(body: PrintContent.Builder.() -> Unit): PrintContent {
        return Builder().apply(body).build()
      }
    }

    /**
     * Pixel dimensions are stored as plain Ints defaulting to 0, and no range check is applied.
     */
    public class ImageContent(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 0,
        label = OMIT_IDENTITY
      )
      public val width: Int = 0,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 1,
        label = OMIT_IDENTITY
      )
      public val height: Int = 0,
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<ImageContent, ImageContent.Builder>(ADAPTER, unknownFields) {
      public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.width = width
        builder.height = height
        builder.addUnknownFields(unknownFields)
        return builder
      }

      public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ImageContent) return false
        if (unknownFields != other.unknownFields) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
      }

      public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + width.hashCode()
          result = result * 37 + height.hashCode()
          hashCode = result
        }
        return result
      }

      public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """width=$width"""
        result += """height=$height"""
        return result.joinToString(prefix = "ImageContent{", separator = ", ", postfix = "}")
      }

      public fun copy(
        width: Int = this.width,
        height: Int = this.height,
        unknownFields: ByteString = this.unknownFields
      ): ImageContent = ImageContent(width, height, unknownFields)

      public class Builder : Message.Builder<ImageContent, Builder>() {
        @JvmField
        public var width: Int = 0

        @JvmField
        public var height: Int = 0

        public fun width(width: Int): Builder {
          this.width = width
          return this
        }

        public fun height(height: Int): Builder {
          this.height = height
          return this
        }

        public override fun build(): ImageContent = ImageContent(width, height, buildUnknownFields())
      }

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ImageContent> = object : ProtoAdapter<ImageContent>(
          FieldEncoding.LENGTH_DELIMITED, 
          ImageContent::class, 
          "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.printing.PrintOperationEvent.PrintContent.ImageContent", 
          PROTO_3, 
          null, 
          "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/printing/printing_model.proto"
        ) {
          public override fun encodedSize(`value`: ImageContent): Int {
            var size = value.unknownFields.size
            // Zero is not written. For example, width 0 and height 300 gives one key byte for tag
            // 2 plus a two-byte varint, 3 bytes in total. A negative int32 costs a ten-byte
            // varint.
            if (value.width != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.width)
            if (value.height != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.height)
            return size
          }

          public override fun encode(writer: ProtoWriter, `value`: ImageContent): Unit {
            if (value.width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.width)
            if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height)
            writer.writeBytes(value.unknownFields)
          }

          // Height is written before width because the reverse writer prepends; the resulting
          // bytes read as tag 1 then tag 2.
          public override fun encode(writer: ReverseProtoWriter, `value`: ImageContent): Unit {
            writer.writeBytes(value.unknownFields)
            if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height)
            if (value.width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.width)
          }

          public override fun decode(reader: ProtoReader): ImageContent {
            // A missing tag leaves 0, so on the wire an absent dimension and an explicit 0 cannot
            // be told apart.
            var width: Int = 0
            var height: Int = 0
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> width = ProtoAdapter.INT32.decode(reader)
                2 -> height = ProtoAdapter.INT32.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return ImageContent(
              width = width,
              height = height,
              unknownFields = unknownFields
            )
          }

          // Only unknown bytes are dropped; width and height survive redaction unchanged.
          public override fun redact(`value`: ImageContent): ImageContent = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        public inline fun build(body: ImageContent.Builder.() -> Unit): ImageContent {
          return Builder().apply(body).build()
        }
      }
    }
  }

  /**
   * Each constant's value is its protobuf wire number, and the constructor parameter exposes it
   * through WireEnum.
   */
  public enum class PrintResult(
    override val `value`: Int
  ) : WireEnum {
    /**
     * Number 0 is the proto3 default, so the outer adapter never writes a print_result with this
     * value.
     */
    PRINT_RESULT_INVALID(0),
    SUCCESS(1),
    BUSY(2),
    PAPER_JAM(3),
    OUT_OF_PAPER(4),
    COVER_OPEN(5),
    ABSENT(6),
    UNAVAILABLE(7),
    GENERIC_FAILURE(8),
    ;

    public companion object {
      /**
       * The third argument tells the adapter which constant is the identity (default) value for
       * proto3.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<PrintResult> = object : EnumAdapter<PrintResult>(
        PrintResult::class, PROTO_3, PRINT_RESULT_INVALID
      ) {
        // Delegates to the companion lookup; a null result makes EnumAdapter throw
        // EnumConstantNotFoundException during decode.
        override fun fromValue(`value`: Int): PrintResult? = PrintResult.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): PrintResult? = when (value) {
        0 -> PRINT_RESULT_INVALID
        1 -> SUCCESS
        2 -> BUSY
        3 -> PAPER_JAM
        4 -> OUT_OF_PAPER
        5 -> COVER_OPEN
        6 -> ABSENT
        7 -> UNAVAILABLE
        8 -> GENERIC_FAILURE
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PrintOperationEvent> = object :
        ProtoAdapter<PrintOperationEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrintOperationEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.printing.PrintOperationEvent", 
      PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/printing/printing_model.proto"
    ) {
      // Each field is counted only when it differs from its default. For example, an event with
      // just print_result = SUCCESS sizes to 2 bytes: key byte 16 for tag 2, then varint 1.
      public override fun encodedSize(`value`: PrintOperationEvent): Int {
        var size = value.unknownFields.size
        if (value.print_content != null) size +=
            PrintContent.ADAPTER.encodedSizeWithTag(1, value.print_content)
        if (value.print_result != PrintResult.PRINT_RESULT_INVALID) size +=
            PrintResult.ADAPTER.encodedSizeWithTag(2, value.print_result)
        if (value.client_type != VersionInfoPb.ClientType.CLIENT_TYPE_INVALID) size +=
            VersionInfoPb.ClientType.ADAPTER.encodedSizeWithTag(3, value.client_type)
        // An empty client_version is treated as unset and adds nothing.
        if (value.client_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.client_version)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PrintOperationEvent): Unit {
        if (value.print_content != null)
            PrintContent.ADAPTER.encodeWithTag(writer, 1, value.print_content)
        if (value.print_result != PrintResult.PRINT_RESULT_INVALID)
            PrintResult.ADAPTER.encodeWithTag(writer, 2, value.print_result)
        if (value.client_type != VersionInfoPb.ClientType.CLIENT_TYPE_INVALID)
            VersionInfoPb.ClientType.ADAPTER.encodeWithTag(writer, 3, value.client_type)
        if (value.client_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.client_version)
        // Unknown bytes go last in forward order, after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // This must stay the exact reverse of the forward encode (unknowns, then tags 4, 3, 2, 1)
      // for the reverse writer to produce identical output.
      public override fun encode(writer: ReverseProtoWriter, `value`: PrintOperationEvent): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.client_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.client_version)
        if (value.client_type != VersionInfoPb.ClientType.CLIENT_TYPE_INVALID)
            VersionInfoPb.ClientType.ADAPTER.encodeWithTag(writer, 3, value.client_type)
        if (value.print_result != PrintResult.PRINT_RESULT_INVALID)
            PrintResult.ADAPTER.encodeWithTag(writer, 2, value.print_result)
        if (value.print_content != null)
            PrintContent.ADAPTER.encodeWithTag(writer, 1, value.print_content)
      }

      public override fun decode(reader: ProtoReader): PrintOperationEvent {
        var print_content: PrintContent? = null
        // Start from the proto3 defaults so that fields missing from the input keep the same
        // values the encoder skips.
        var print_result: PrintResult = PrintResult.PRINT_RESULT_INVALID
        var client_type: VersionInfoPb.ClientType = VersionInfoPb.ClientType.CLIENT_TYPE_INVALID
        var client_version: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> print_content = PrintContent.ADAPTER.decode(reader)
            // An unrecognised enum number, such as 9, leaves print_result at its earlier value and
            // is stored as a varint unknown field under tag 2, so re-encoding still emits it.
            2 -> try {
              print_result = PrintResult.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
            }
            // Client type gets the same treatment: an unknown number is kept as a varint under tag
            // 3, and client_type keeps its earlier value.
            3 -> try {
              client_type = VersionInfoPb.ClientType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
            }
            // Later occurrences of tag 4 overwrite earlier ones.
            4 -> client_version = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PrintOperationEvent(
          print_content = print_content,
          print_result = print_result,
          client_type = client_type,
          client_version = client_version,
          unknownFields = unknownFields
        )
      }

      // Only the nested content is redacted recursively; print_result, client_type and
      // client_version are kept, and all unknown bytes are cleared.
      public override fun redact(`value`: PrintOperationEvent): PrintOperationEvent = value.copy(
        print_content = value.print_content?.let(PrintContent.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * DSL entry point, for example PrintOperationEvent.build { print_result = PrintResult.SUCCESS
     * }, which returns an immutable event.
     */
    public inline fun build(body: PrintOperationEvent.Builder.() -> Unit): PrintOperationEvent {
      return Builder().apply(body).build()
    }
  }
}
