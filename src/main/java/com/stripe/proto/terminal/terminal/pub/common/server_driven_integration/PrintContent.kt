/*
 * Wire protobuf model for content to print, a proto3 message whose oneof print_content has one
 * member, a one-bit-per-pixel image described by width, height, raw bytes and optional file
 * metadata. Instances are immutable: Builder and copy() produce new ones, and newBuilder() goes
 * back the other way. Each ADAPTER turns instances into bytes and back. encodedSize and both
 * encode methods must test the same conditions so the size matches what is written. Tags the
 * decoder does not recognize are kept in unknownFields and written back out. redact() strips them
 * and redacts the nested metadata.
 */
package com.stripe.proto.terminal.terminal.pub.common.server_driven_integration

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * A null one_bit_per_pixel_image_content means no member of the print_content oneof is set.
 * Because it is the only member, set and unset are the only two states.
 */
public class PrintContent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.terminal.pub.common.server_driven_integration.PrintContent${'$'}OneBitPerPixelImageContent#ADAPTER",
    jsonName = "oneBitPerPixelImageContent",
    oneofName = "print_content",
    schemaIndex = 0,
  )
  @JvmField
  val one_bit_per_pixel_image_content: PrintContent.OneBitPerPixelImageContent? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PrintContent, PrintContent.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the field and the unknown fields, so build() on the result without changes gives a
   * message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.one_bit_per_pixel_image_content = one_bit_per_pixel_image_content
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrintContent) return false
    // Unknown fields take part in equality, so two messages that differ only in unrecognized tags
    // are not equal.
    if (unknownFields != other.unknownFields) return false
    if (one_bit_per_pixel_image_content != other.one_bit_per_pixel_image_content) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode is a cache inherited from Message, where 0 means not yet computed. A result that
    // happens to be 0 is recomputed on every call. The nullable hashCode() gives 0 for an unset
    // member.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + one_bit_per_pixel_image_content.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An unset oneof member is left out, so an empty message prints as PrintContent{}.
    if (one_bit_per_pixel_image_content != null)
      result +=
        """one_bit_per_pixel_image_content=$one_bit_per_pixel_image_content"""
    return result.joinToString(prefix = "PrintContent{", separator = ", ", postfix = "}")
  }

  public fun copy(
    one_bit_per_pixel_image_content: PrintContent.OneBitPerPixelImageContent? =
        this.one_bit_per_pixel_image_content,
    unknownFields: ByteString = this.unknownFields,
  ): PrintContent =
      PrintContent(one_bit_per_pixel_image_content, unknownFields)

  /**
   * A mutable builder. build() adds whatever unknown fields were collected through the
   * Message.Builder methods.
   */
  public class Builder : Message.Builder<PrintContent, Builder>() {
    @JvmField
    public var one_bit_per_pixel_image_content: PrintContent.OneBitPerPixelImageContent? = null

    public fun one_bit_per_pixel_image_content(`value`:
        PrintContent.OneBitPerPixelImageContent?): Builder {
      one_bit_per_pixel_image_content = value
      return this
    }

    public override fun build(): PrintContent = PrintContent(one_bit_per_pixel_image_content,
        buildUnknownFields())
  }

  /**
   * Every field is OMIT_IDENTITY under proto3, so a width or height of 0, empty data_ or null
   * metadata is not written and reads back as that same default. The Kotlin name data_ maps to the
   * proto field declared as data.
   */
  public class OneBitPerPixelImageContent(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    @JvmField
    public val width: Int = 0,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    @JvmField
    public val height: Int = 0,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      declaredName = "data",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    @JvmField
    public val data_: ByteString = ByteString.EMPTY,
    @field:WireField(
      tag = 4,
      adapter =
          "com.stripe.proto.terminal.terminal.pub.common.server_driven_integration.FileMetadata#ADAPTER",
      jsonName = "originalFileMetadata",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
    )
    @JvmField
    public val original_file_metadata: FileMetadata? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<OneBitPerPixelImageContent, OneBitPerPixelImageContent.Builder>(ADAPTER,
      unknownFields) {
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.width = width
      builder.height = height
      builder.data_ = data_
      builder.original_file_metadata = original_file_metadata
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is OneBitPerPixelImageContent) return false
      if (unknownFields != other.unknownFields) return false
      if (width != other.width) return false
      if (height != other.height) return false
      if (data_ != other.data_) return false
      if (original_file_metadata != other.original_file_metadata) return false
      return true
    }

    /**
     * Same lazy caching as the outer hashCode. The four fields are folded in with multiplier 37,
     * starting from the unknown fields' hash.
     */
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + width.hashCode()
        result = result * 37 + height.hashCode()
        result = result * 37 + data_.hashCode()
        result = result * 37 + original_file_metadata.hashCode()
        hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      // The scalar and bytes fields are always printed, even at their defaults. Only the metadata
      // is skipped when null.
      result += """width=$width"""
      result += """height=$height"""
      result += """data_=$data_"""
      if (original_file_metadata != null)
        result += """original_file_metadata=$original_file_metadata"""
      return result.joinToString(prefix = "OneBitPerPixelImageContent{", separator = ", ", postfix =
          "}")
    }

    public fun copy(
      width: Int = this.width,
      height: Int = this.height,
      data_: ByteString = this.data_,
      original_file_metadata: FileMetadata? = this.original_file_metadata,
      unknownFields: ByteString = this.unknownFields,
    ): OneBitPerPixelImageContent = OneBitPerPixelImageContent(width, height, data_,
        original_file_metadata, unknownFields)

    /**
     * Starts from the proto3 defaults, so build() with nothing set gives an instance equal to
     * OneBitPerPixelImageContent().
     */
    public class Builder : Message.Builder<OneBitPerPixelImageContent, Builder>() {
      @JvmField
      public var width: Int = 0

      @JvmField
      public var height: Int = 0

      @JvmField
      public var data_: ByteString = ByteString.EMPTY

      @JvmField
      public var original_file_metadata: FileMetadata? = null

      public fun width(`value`: Int): Builder {
        width = value
        return this
      }

      public fun height(`value`: Int): Builder {
        height = value
        return this
      }

      public fun data_(`value`: ByteString): Builder {
        data_ = value
        return this
      }

      public fun original_file_metadata(`value`: FileMetadata?): Builder {
        original_file_metadata = value
        return this
      }

      public override fun build(): OneBitPerPixelImageContent =
          OneBitPerPixelImageContent(width, height, data_, original_file_metadata,
          buildUnknownFields())
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<OneBitPerPixelImageContent> = object :
          ProtoAdapter<OneBitPerPixelImageContent>(
        FieldEncoding.LENGTH_DELIMITED, 
        OneBitPerPixelImageContent::class, 
        "type.googleapis.com/com.stripe.terminal.terminal.pub.common.server_driven_integration.PrintContent.OneBitPerPixelImageContent",
        Syntax.PROTO_3, 
        null, 
        "src/proto/com/stripe/terminal/terminal/pub/common/server_driven_integration/common.proto"
      ) {
        // Fields at their default add nothing. For example, width = 1 adds 2 bytes (a one-byte key
        // for tag 1 and a one-byte varint), and width = 0 adds 0. The conditions must stay in step
        // with encode or the length prefix written by the enclosing message would be wrong.
        public override fun encodedSize(_value: OneBitPerPixelImageContent): Int {
          var _size = _value.unknownFields.size
          if (_value.width != 0) _size += ProtoAdapter.INT32.encodedSizeWithTag(1, _value.width)
          if (_value.height != 0) _size += ProtoAdapter.INT32.encodedSizeWithTag(2, _value.height)
          if (_value.data_ != ByteString.EMPTY) _size +=
              ProtoAdapter.BYTES.encodedSizeWithTag(3, _value.data_)
          if (_value.original_file_metadata != null) _size +=
              FileMetadata.ADAPTER.encodedSizeWithTag(4, _value.original_file_metadata)
          return _size
        }

        // Writes present fields in ascending tag order, then appends the raw unknown fields.
        public override fun encode(_writer: ProtoWriter, _value: OneBitPerPixelImageContent) {
          if (_value.width != 0) ProtoAdapter.INT32.encodeWithTag(_writer, 1, _value.width)
          if (_value.height != 0) ProtoAdapter.INT32.encodeWithTag(_writer, 2, _value.height)
          if (_value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(_writer, 3,
              _value.data_)
          if (_value.original_file_metadata != null) FileMetadata.ADAPTER.encodeWithTag(_writer, 4,
              _value.original_file_metadata)
          _writer.writeBytes(_value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so calls run in the opposite order:
        // unknown fields first, then tags 4 down to 1. The bytes come out the same as from the
        // forward encode.
        public override fun encode(_writer: ReverseProtoWriter, _value: OneBitPerPixelImageContent) {
          _writer.writeBytes(_value.unknownFields)
          if (_value.original_file_metadata != null) FileMetadata.ADAPTER.encodeWithTag(_writer, 4,
              _value.original_file_metadata)
          if (_value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(_writer, 3,
              _value.data_)
          if (_value.height != 0) ProtoAdapter.INT32.encodeWithTag(_writer, 2, _value.height)
          if (_value.width != 0) ProtoAdapter.INT32.encodeWithTag(_writer, 1, _value.width)
        }

        // Locals start at the proto3 defaults, so an absent tag leaves its default. If a tag
        // appears more than once, the later value replaces the earlier one. forEachTag returns the
        // bytes of every field sent to readUnknownField.
        public override fun decode(reader: ProtoReader): OneBitPerPixelImageContent {
          var width: Int = 0
          var height: Int = 0
          var data_: ByteString = ByteString.EMPTY
          var original_file_metadata: FileMetadata? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> width = ProtoAdapter.INT32.decode(reader)
              2 -> height = ProtoAdapter.INT32.decode(reader)
              3 -> data_ = ProtoAdapter.BYTES.decode(reader)
              4 -> original_file_metadata = FileMetadata.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return OneBitPerPixelImageContent(
            width = width,
            height = height,
            data_ = data_,
            original_file_metadata = original_file_metadata,
            unknownFields = unknownFields
          )
        }

        // Width, height and data_ are kept as they are. Only the nested metadata goes through its
        // own adapter's redact, and the unknown fields are dropped.
        public override fun redact(_value: OneBitPerPixelImageContent): OneBitPerPixelImageContent =
            _value.copy(
          original_file_metadata = _value.original_file_metadata?.let(FileMetadata.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      @JvmSynthetic
      public inline fun build(block: Builder.() -> Unit): OneBitPerPixelImageContent =
          Builder().apply(block).build()
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PrintContent> = object : ProtoAdapter<PrintContent>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrintContent::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.common.server_driven_integration.PrintContent",
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/common/server_driven_integration/common.proto"
    ) {
      // Called even when the member is null. Wire's encodedSizeWithTag counts nothing for a null
      // value. A set member is counted even if all its fields are defaults: such an empty image
      // costs 2 bytes, a key for tag 1 plus a zero length.
      public override fun encodedSize(_value: PrintContent): Int {
        var _size = _value.unknownFields.size
        _size += OneBitPerPixelImageContent.ADAPTER.encodedSizeWithTag(1,
            _value.one_bit_per_pixel_image_content)
        return _size
      }

      // As with the size, a null member writes nothing. A set member is always written, so a set
      // but empty image still decodes as set rather than null.
      public override fun encode(_writer: ProtoWriter, _value: PrintContent) {
        OneBitPerPixelImageContent.ADAPTER.encodeWithTag(_writer, 1,
            _value.one_bit_per_pixel_image_content)
        _writer.writeBytes(_value.unknownFields)
      }

      // Reverse order of the forward encode: unknown fields go into the buffer first so that they
      // end up after tag 1.
      public override fun encode(_writer: ReverseProtoWriter, _value: PrintContent) {
        _writer.writeBytes(_value.unknownFields)
        OneBitPerPixelImageContent.ADAPTER.encodeWithTag(_writer, 1,
            _value.one_bit_per_pixel_image_content)
      }

      // The member stays null unless tag 1 is present. Any other tag is kept as an unknown field.
      public override fun decode(reader: ProtoReader): PrintContent {
        var one_bit_per_pixel_image_content: PrintContent.OneBitPerPixelImageContent? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> one_bit_per_pixel_image_content =
                PrintContent.OneBitPerPixelImageContent.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PrintContent(
          one_bit_per_pixel_image_content = one_bit_per_pixel_image_content,
          unknownFields = unknownFields
        )
      }

      // Redacts the image through its adapter when present, keeping the member set, and clears the
      // unknown fields.
      public override fun redact(_value: PrintContent): PrintContent = _value.copy(
        one_bit_per_pixel_image_content =
            _value.one_bit_per_pixel_image_content?.let(PrintContent.OneBitPerPixelImageContent.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Same DSL shortcut for the outer message, for example build { one_bit_per_pixel_image_content
     * = image }.
     */
    @JvmSynthetic
    public inline fun build(block: Builder.() -> Unit): PrintContent = Builder().apply(block).build()
  }
}
