/*
 * Defines immutable proto3 messages, built on the Wire runtime, that describe a payment method
 * spec: a type string, a selector icon with light and dark images, a next-action spec, and a
 * localization bundle. Each message class has a ProtoAdapter in its companion object that sizes,
 * encodes, decodes and redacts it. A parent's adapter calls each nested message's adapter, so work
 * recurses from PaymentMethodSpec through NextActionSpec down to ConfirmResponseStatusSpec. Each
 * class also has a mutable Builder whose build() makes a new instance, while newBuilder() and
 * copy() start from an existing one. Tags not recognised during decoding are kept as unknownFields
 * bytes, written again on encode, counted in equality and hash, and cleared by redact.
 */
package com.stripe.payserver.lib.lpm_ui_platform.terminal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Top-level message whose four fields default to the proto3 identity, an empty string or null. A
 * PaymentMethodSpec() with no unknown bytes therefore encodes to zero bytes. Instances are
 * immutable, which keeps the cached hash in hashCode() valid.
 */
class PaymentMethodSpec(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec${'$'}SelectorIcon#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "selectorIcon",
    schemaIndex = 1,
  )
  @JvmField
  val selector_icon: PaymentMethodSpec.SelectorIcon? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec${'$'}NextActionSpec#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nextActionSpec",
    schemaIndex = 2,
  )
  @JvmField
  val next_action_spec: PaymentMethodSpec.NextActionSpec? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.LocalizationBundle#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "localizationBundle",
    schemaIndex = 3,
  )
  @JvmField
  val localization_bundle: LocalizationBundle? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) :
  Message<PaymentMethodSpec, PaymentMethodSpec.Builder>(ADAPTER, unknownFields) {
  /**
   * Returns a new instance in which every argument left out keeps this instance's value, unknown
   * field bytes included. Passing ByteString.EMPTY for unknownFields drops them, which is what
   * redact does.
   */
  fun copy(
    type: String = this.type,
    selector_icon: PaymentMethodSpec.SelectorIcon? = this.selector_icon,
    next_action_spec: PaymentMethodSpec.NextActionSpec? = this.next_action_spec,
    localization_bundle: LocalizationBundle? = this.localization_bundle,
    unknownFields: ByteString = this.unknownFields,
  ): PaymentMethodSpec = PaymentMethodSpec(type, selector_icon, next_action_spec,
      localization_bundle, unknownFields)

  /**
   * Returns a Builder seeded with every field and the unknown bytes, so editing the builder and
   * calling build() yields a modified copy while this message stays unchanged.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.type = type
    builder.selector_icon = selector_icon
    builder.next_action_spec = next_action_spec
    builder.localization_bundle = localization_bundle
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Structural equality: two messages are equal only when their unknown bytes and all four fields
   * match, with nested messages compared through their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentMethodSpec) return false
    // Unknown bytes are compared first, so a message decoded with an extra unrecognised tag never
    // equals one built without it, even when every known field matches.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (selector_icon != other.selector_icon) return false
    if (next_action_spec != other.next_action_spec) return false
    if (localization_bundle != other.localization_bundle) return false
    return true
  }

  /**
   * Computes the hash once and stores it in the inherited hashCode field, where 0 means not yet
   * computed. A message whose hash really is 0 is recomputed on every call, which still gives the
   * same value because the fields cannot change.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, counting null as 0, and Int
      // overflow wraps silently. If unknownFields hashed to 1, type to 2 and the three messages
      // were null, result would go 1, 39, 1443, 53391, 1975467.
      result = result * 37 + type.hashCode()
      result = result * 37 + (selector_icon?.hashCode() ?: 0)
      result = result * 37 + (next_action_spec?.hashCode() ?: 0)
      result = result * 37 + (localization_bundle?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Lists type on every call, passed through sanitize, and lists each message field only when it
   * is non-null. Nested messages print through their own toString inside the braces.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    if (selector_icon != null) result += """selector_icon=$selector_icon"""
    if (next_action_spec != null) result += """next_action_spec=$next_action_spec"""
    if (localization_bundle != null) result += """localization_bundle=$localization_bundle"""
    return result.joinToString(prefix = "PaymentMethodSpec{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Single shared adapter that all encoding, decoding and redaction of PaymentMethodSpec goes
     * through. It is handed to the Message constructor, and other messages' field annotations name
     * it. With length-delimited encoding, an enclosing message writes a length prefix followed by
     * the bytes from encode.
     */
    @kotlin.jvm.JvmField
    val ADAPTER: ProtoAdapter<PaymentMethodSpec> = object : ProtoAdapter<PaymentMethodSpec>(
      FieldEncoding.LENGTH_DELIMITED, 
      PaymentMethodSpec::class, 
      "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec",
      PROTO_3, 
      null, 
      "lib/lpm_ui_platform/terminal/proto/terminal_payment_method_specs.proto"
    ) {
      // Must return exactly the number of bytes that encode writes, because an enclosing message
      // writes this number as the length prefix. Example: type "card" and no other fields gives 1
      // tag byte, 1 length byte and 4 bytes of text, 6 in all.
      override fun encodedSize(value: PaymentMethodSpec): Int {
        var size = value.unknownFields.size
        // type is skipped when empty, matching its OMIT_IDENTITY label, so an empty string costs
        // nothing and decodes back to the default.
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        // Message fields need no null check here: encodedSizeWithTag counts 0 for a null value,
        // and encodeWithTag writes nothing for it.
        size += PaymentMethodSpec.SelectorIcon.ADAPTER.encodedSizeWithTag(2, value.selector_icon)
        size += PaymentMethodSpec.NextActionSpec.ADAPTER.encodedSizeWithTag(3,
            value.next_action_spec)
        size += LocalizationBundle.ADAPTER.encodedSizeWithTag(4, value.localization_bundle)
        return size
      }

      // Writes known fields in tag order 1 to 4, then appends the unknown bytes unchanged, so
      // unrecognised tags survive a decode and re-encode round trip.
      override fun encode(writer: ProtoWriter, value: PaymentMethodSpec) {
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        PaymentMethodSpec.SelectorIcon.ADAPTER.encodeWithTag(writer, 2, value.selector_icon)
        PaymentMethodSpec.NextActionSpec.ADAPTER.encodeWithTag(writer, 3, value.next_action_spec)
        LocalizationBundle.ADAPTER.encodeWithTag(writer, 4, value.localization_bundle)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end backwards, so the steps run in the
      // opposite order: unknown bytes first, then tags 4 down to 1. The resulting bytes match the
      // forward encode above, so a change to the field order in one method must be mirrored in the
      // other.
      override fun encode(writer: ReverseProtoWriter, value: PaymentMethodSpec) {
        writer.writeBytes(value.unknownFields)
        LocalizationBundle.ADAPTER.encodeWithTag(writer, 4, value.localization_bundle)
        PaymentMethodSpec.NextActionSpec.ADAPTER.encodeWithTag(writer, 3, value.next_action_spec)
        PaymentMethodSpec.SelectorIcon.ADAPTER.encodeWithTag(writer, 2, value.selector_icon)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      // Starts each field at its default, then lets forEachTag visit every tag in the input. A
      // field absent from the input keeps its default. When a tag occurs twice, the later value
      // replaces the earlier one, because each branch assigns rather than merges.
      override fun decode(reader: ProtoReader): PaymentMethodSpec {
        var type: String = ""
        var selector_icon: PaymentMethodSpec.SelectorIcon? = null
        var next_action_spec: PaymentMethodSpec.NextActionSpec? = null
        var localization_bundle: LocalizationBundle? = null
        // forEachTag returns the raw bytes of every tag passed to readUnknownField, and these
        // become the result's unknownFields. A tag 5, for example, is kept rather than lost.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> selector_icon = PaymentMethodSpec.SelectorIcon.ADAPTER.decode(reader)
            3 -> next_action_spec = PaymentMethodSpec.NextActionSpec.ADAPTER.decode(reader)
            4 -> localization_bundle = LocalizationBundle.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentMethodSpec(
          type = type,
          selector_icon = selector_icon,
          next_action_spec = next_action_spec,
          localization_bundle = localization_bundle,
          unknownFields = unknownFields
        )
      }

      // Produces a copy in which each non-null nested message is redacted by its own adapter and
      // the unknown bytes are cleared. type is kept as it is, and null nested fields stay null
      // through the safe call.
      override fun redact(value: PaymentMethodSpec): PaymentMethodSpec = value.copy(
        selector_icon = value.selector_icon?.let(PaymentMethodSpec.SelectorIcon.ADAPTER::redact),
        next_action_spec =
            value.next_action_spec?.let(PaymentMethodSpec.NextActionSpec.ADAPTER::redact),
        localization_bundle = value.localization_bundle?.let(LocalizationBundle.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets a caller configure a fresh Builder in a lambda and get the built message in one
     * expression, such as PaymentMethodSpec.build { type = "card" }.
     */
    inline fun build(block: Builder.() -> Unit): PaymentMethodSpec = Builder().apply(block).build()

  }

  /**
   * Mutable counterpart for assembling a message step by step. Its fields start at the same
   * defaults as the constructor, and each call to build() produces a new immutable instance.
   */
  class Builder : Message.Builder<PaymentMethodSpec, Builder>() {
    @JvmField
    var type: String = ""

    @JvmField
    var selector_icon: PaymentMethodSpec.SelectorIcon? = null

    @JvmField
    var next_action_spec: PaymentMethodSpec.NextActionSpec? = null

    @JvmField
    var localization_bundle: LocalizationBundle? = null

    /**
     * Each setter assigns and returns this builder so calls can be chained, as in
     * Builder().type("card").selector_icon(icon).build().
     */
    fun type(type: String): Builder {
      this.type = type
      return this
    }

    fun selector_icon(selector_icon: PaymentMethodSpec.SelectorIcon?): Builder {
      this.selector_icon = selector_icon
      return this
    }

    fun next_action_spec(next_action_spec: PaymentMethodSpec.NextActionSpec?): Builder {
      this.next_action_spec = next_action_spec
      return this
    }

    fun localization_bundle(localization_bundle: LocalizationBundle?): Builder {
      this.localization_bundle = localization_bundle
      return this
    }

    /**
     * Snapshots the current builder fields. buildUnknownFields supplies any bytes added earlier,
     * such as those newBuilder copied from an existing message.
     */
    override fun build(): PaymentMethodSpec = PaymentMethodSpec(
      type = type,
      selector_icon = selector_icon,
      next_action_spec = next_action_spec,
      localization_bundle = localization_bundle,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * Nested message holding two optional ImageResource images, one for a light theme under tag 1
   * and one for a dark theme under tag 2. With both null and no unknown bytes it encodes to an
   * empty body.
   */
  class SelectorIcon(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.ImageResource#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "lightThemePng",
      schemaIndex = 0,
    )
    @JvmField
    val light_theme_png: ImageResource? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.ImageResource#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "darkThemePng",
      schemaIndex = 1,
    )
    @JvmField
    val dark_theme_png: ImageResource? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) :
    Message<PaymentMethodSpec.SelectorIcon, PaymentMethodSpec.SelectorIcon.Builder>(ADAPTER,
        unknownFields) {
    /**
     * Same contract as the outer copy: omitted arguments keep their current values, unknown bytes
     * included.
     */
    fun copy(
      light_theme_png: ImageResource? = this.light_theme_png,
      dark_theme_png: ImageResource? = this.dark_theme_png,
      unknownFields: ByteString = this.unknownFields,
    ): SelectorIcon = SelectorIcon(light_theme_png, dark_theme_png, unknownFields)

    /**
     * Seeds a Builder with both images and the unknown bytes so that an edited copy can be built.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.light_theme_png = light_theme_png
      builder.dark_theme_png = dark_theme_png
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Equal only when the unknown bytes and both images match, with the images compared by
     * ImageResource's own equals.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is SelectorIcon) return false
      if (unknownFields != other.unknownFields) return false
      if (light_theme_png != other.light_theme_png) return false
      if (dark_theme_png != other.dark_theme_png) return false
      return true
    }

    /**
     * Same lazy caching as the outer hashCode: 0 means not yet computed, and each image
     * contributes its hash, or 0 when null, after a multiply by 37.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (light_theme_png?.hashCode() ?: 0)
        result = result * 37 + (dark_theme_png?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Lists only the non-null images, so an icon with neither set prints as SelectorIcon{}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (light_theme_png != null) result += """light_theme_png=$light_theme_png"""
      if (dark_theme_png != null) result += """dark_theme_png=$dark_theme_png"""
      return result.joinToString(prefix = "SelectorIcon{", separator = ", ", postfix = "}")
    }

    companion object {
      private const val serialVersionUID: Long = 0L

      /**
       * Adapter for SelectorIcon, which the parent adapter calls for tag 2.
       */
      @kotlin.jvm.JvmField
      val ADAPTER: ProtoAdapter<SelectorIcon> = object : ProtoAdapter<SelectorIcon>(
        FieldEncoding.LENGTH_DELIMITED, 
        SelectorIcon::class, 
        "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec.SelectorIcon",
        PROTO_3, 
        null, 
        "lib/lpm_ui_platform/terminal/proto/terminal_payment_method_specs.proto"
      ) {
        // Adds the unknown bytes to each present image's tag, length prefix and body; a null image
        // adds nothing.
        override fun encodedSize(value: SelectorIcon): Int {
          var size = value.unknownFields.size
          size += ImageResource.ADAPTER.encodedSizeWithTag(1, value.light_theme_png)
          size += ImageResource.ADAPTER.encodedSizeWithTag(2, value.dark_theme_png)
          return size
        }

        // Writes tag 1, then tag 2, then the unknown bytes, and encodedSize above must count the
        // same bytes.
        override fun encode(writer: ProtoWriter, value: SelectorIcon) {
          ImageResource.ADAPTER.encodeWithTag(writer, 1, value.light_theme_png)
          ImageResource.ADAPTER.encodeWithTag(writer, 2, value.dark_theme_png)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror of the forward encode in reverse order, so the final bytes come out the same.
        override fun encode(writer: ReverseProtoWriter, value: SelectorIcon) {
          writer.writeBytes(value.unknownFields)
          ImageResource.ADAPTER.encodeWithTag(writer, 2, value.dark_theme_png)
          ImageResource.ADAPTER.encodeWithTag(writer, 1, value.light_theme_png)
        }

        // Both images default to null. Tags other than 1 and 2 go to the unknown bytes, and a
        // repeated tag keeps only its last image.
        override fun decode(reader: ProtoReader): SelectorIcon {
          var light_theme_png: ImageResource? = null
          var dark_theme_png: ImageResource? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> light_theme_png = ImageResource.ADAPTER.decode(reader)
              2 -> dark_theme_png = ImageResource.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return SelectorIcon(
            light_theme_png = light_theme_png,
            dark_theme_png = dark_theme_png,
            unknownFields = unknownFields
          )
        }

        // Redacts each present image through ImageResource's adapter and clears the unknown bytes;
        // null images stay null.
        override fun redact(value: SelectorIcon): SelectorIcon = value.copy(
          light_theme_png = value.light_theme_png?.let(ImageResource.ADAPTER::redact),
          dark_theme_png = value.dark_theme_png?.let(ImageResource.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      inline fun build(block: Builder.() -> Unit): SelectorIcon = Builder().apply(block).build()

    }

    /**
     * Mutable builder for SelectorIcon. Its setters accept null to clear an image and return the
     * builder for chaining.
     */
    class Builder : Message.Builder<PaymentMethodSpec.SelectorIcon, Builder>() {
      @JvmField
      var light_theme_png: ImageResource? = null

      @JvmField
      var dark_theme_png: ImageResource? = null

      fun light_theme_png(light_theme_png: ImageResource?): Builder {
        this.light_theme_png = light_theme_png
        return this
      }

      fun dark_theme_png(dark_theme_png: ImageResource?): Builder {
        this.dark_theme_png = dark_theme_png
        return this
      }

      /**
       * Builds a new SelectorIcon from the current images and any unknown bytes added to this
       * builder.
       */
      override fun build(): SelectorIcon = SelectorIcon(
        light_theme_png = light_theme_png,
        dark_theme_png = dark_theme_png,
        unknownFields = buildUnknownFields()
      )
    }
  }

  /**
   * Nested message wrapping one optional ConfirmResponseStatusSpec under tag 1. The field holds a
   * single message, not a list, so a second tag 1 in the input replaces the first during decode.
   */
  class NextActionSpec(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec${'$'}NextActionSpec${'$'}ConfirmResponseStatusSpec#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "confirmResponseStatusSpecs",
      schemaIndex = 0,
    )
    @JvmField
    val confirm_response_status_specs: PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec? =
        null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) :
    Message<PaymentMethodSpec.NextActionSpec,
        PaymentMethodSpec.NextActionSpec.Builder>(ADAPTER, unknownFields) {
    /**
     * Returns a new NextActionSpec that keeps the value of any argument not passed, unknown bytes
     * included.
     */
    fun copy(
      confirm_response_status_specs: PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec? =
          this.confirm_response_status_specs,
      unknownFields: ByteString = this.unknownFields,
    ): NextActionSpec = NextActionSpec(confirm_response_status_specs, unknownFields)

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.confirm_response_status_specs = confirm_response_status_specs
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Equal only when the unknown bytes and the wrapped spec both match.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is NextActionSpec) return false
      if (unknownFields != other.unknownFields) return false
      if (confirm_response_status_specs != other.confirm_response_status_specs) return false
      return true
    }

    /**
     * Lazily cached hash: the unknown bytes' hash times 37, plus the spec's hash or 0 when it is
     * null. Hashes of 1 and 2, for example, give 39.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (confirm_response_status_specs?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Lists the spec only when it is set, so an empty value prints as NextActionSpec{}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (confirm_response_status_specs != null) result +=
          """confirm_response_status_specs=$confirm_response_status_specs"""
      return result.joinToString(prefix = "NextActionSpec{", separator = ", ", postfix = "}")
    }

    companion object {
      private const val serialVersionUID: Long = 0L

      /**
       * Adapter for NextActionSpec, which the PaymentMethodSpec adapter calls for tag 3.
       */
      @kotlin.jvm.JvmField
      val ADAPTER: ProtoAdapter<NextActionSpec> = object : ProtoAdapter<NextActionSpec>(
        FieldEncoding.LENGTH_DELIMITED, 
        NextActionSpec::class, 
        "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec.NextActionSpec",
        PROTO_3, 
        null, 
        "lib/lpm_ui_platform/terminal/proto/terminal_payment_method_specs.proto"
      ) {
        // Counts the unknown bytes plus tag 1 with its nested size; a null spec contributes 0.
        override fun encodedSize(value: NextActionSpec): Int {
          var size = value.unknownFields.size
          size += PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec.ADAPTER.encodedSizeWithTag(1,
              value.confirm_response_status_specs)
          return size
        }

        // Writes the spec, which is skipped when null, and then the unknown bytes.
        override fun encode(writer: ProtoWriter, value: NextActionSpec) {
          PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec.ADAPTER.encodeWithTag(writer,
              1, value.confirm_response_status_specs)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse-order counterpart: the unknown bytes go first so that they end up after tag 1 in
        // the output.
        override fun encode(writer: ReverseProtoWriter, value: NextActionSpec) {
          writer.writeBytes(value.unknownFields)
          PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec.ADAPTER.encodeWithTag(writer, 1,
              value.confirm_response_status_specs)
        }

        // Reads tag 1 into the wrapped spec and keeps every other tag as unknown bytes.
        override fun decode(reader: ProtoReader): NextActionSpec {
          var confirm_response_status_specs:
              PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec? =
              null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> confirm_response_status_specs =
                  PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return NextActionSpec(
            confirm_response_status_specs = confirm_response_status_specs,
            unknownFields = unknownFields
          )
        }

        // Redacts the wrapped spec through its own adapter when it is present, and clears the
        // unknown bytes.
        override fun redact(value: NextActionSpec): NextActionSpec = value.copy(
          confirm_response_status_specs = value.confirm_response_status_specs?.let(PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      inline fun build(block: Builder.() -> Unit): NextActionSpec = Builder().apply(block).build()

    }

    /**
     * Builder for NextActionSpec holding the one nested spec; build() pairs it with any unknown
     * bytes added.
     */
    class Builder : Message.Builder<PaymentMethodSpec.NextActionSpec, Builder>() {
      @JvmField
      var confirm_response_status_specs:
          PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec? = null

      fun confirm_response_status_specs(confirm_response_status_specs:
          PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec?): Builder {
        this.confirm_response_status_specs = confirm_response_status_specs
        return this
      }

      override fun build(): NextActionSpec = NextActionSpec(
        confirm_response_status_specs = confirm_response_status_specs,
        unknownFields = buildUnknownFields()
      )
    }

    /**
     * Innermost message, whose single field belongs to the action_type oneof. Unlike the
     * OMIT_IDENTITY fields above, its presence is tracked by null. A non-null
     * ConfirmOnMobileDevice is therefore written even when all of its own fields hold defaults.
     */
    class ConfirmResponseStatusSpec(
      @field:WireField(
        tag = 1,
        adapter = "com.stripe.payserver.lib.lpm_ui_platform.terminal.ConfirmOnMobileDevice#ADAPTER",
        oneofName = "action_type",
        jsonName = "confirmOnMobileDevice",
        schemaIndex = 0,
      )
      @JvmField
      val confirm_on_mobile_device: ConfirmOnMobileDevice? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) :
      Message<PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec,
          PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec.Builder>(ADAPTER,
          unknownFields) {
      /**
       * Copies with the given action value, defaulting to the current action and the current
       * unknown bytes.
       */
      fun copy(confirm_on_mobile_device: ConfirmOnMobileDevice? = this.confirm_on_mobile_device,
          unknownFields: ByteString = this.unknownFields): ConfirmResponseStatusSpec =
          ConfirmResponseStatusSpec(confirm_on_mobile_device, unknownFields)

      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.confirm_on_mobile_device = confirm_on_mobile_device
        builder.addUnknownFields(unknownFields)
        return builder
      }

      /**
       * Equal only when the unknown bytes and the ConfirmOnMobileDevice value match.
       */
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfirmResponseStatusSpec) return false
        if (unknownFields != other.unknownFields) return false
        if (confirm_on_mobile_device != other.confirm_on_mobile_device) return false
        return true
      }

      /**
       * Cached on the first call as the unknown bytes' hash times 37, plus the action's hash or 0
       * when it is null.
       */
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (confirm_on_mobile_device?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      /**
       * Prints the action only when it is set; otherwise the result is
       * ConfirmResponseStatusSpec{}.
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (confirm_on_mobile_device != null) result +=
            """confirm_on_mobile_device=$confirm_on_mobile_device"""
        return result.joinToString(prefix = "ConfirmResponseStatusSpec{", separator = ", ",
            postfix = "}")
      }

      companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Adapter for the innermost message, which the NextActionSpec adapter calls for tag 1.
         */
        @kotlin.jvm.JvmField
        val ADAPTER: ProtoAdapter<ConfirmResponseStatusSpec> = object :
            ProtoAdapter<ConfirmResponseStatusSpec>(
          FieldEncoding.LENGTH_DELIMITED, 
          ConfirmResponseStatusSpec::class, 
          "type.googleapis.com/com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec",
          PROTO_3, 
          null, 
          "lib/lpm_ui_platform/terminal/proto/terminal_payment_method_specs.proto"
        ) {
          // A set action adds its tag, its length prefix and its body. If the body encodes to 0
          // bytes, the field still costs 2 bytes, one for the tag and one for the length. A null
          // action adds 0.
          override fun encodedSize(value: ConfirmResponseStatusSpec): Int {
            var size = value.unknownFields.size
            size += ConfirmOnMobileDevice.ADAPTER.encodedSizeWithTag(1,
                value.confirm_on_mobile_device)
            return size
          }

          // Writes the action under tag 1 when it is non-null, then the unknown bytes.
          override fun encode(writer: ProtoWriter, value: ConfirmResponseStatusSpec) {
            ConfirmOnMobileDevice.ADAPTER.encodeWithTag(writer, 1, value.confirm_on_mobile_device)
            writer.writeBytes(value.unknownFields)
          }

          // Reverse-writer counterpart with the order inverted, so the output matches the forward
          // encode.
          override fun encode(writer: ReverseProtoWriter, value: ConfirmResponseStatusSpec) {
            writer.writeBytes(value.unknownFields)
            ConfirmOnMobileDevice.ADAPTER.encodeWithTag(writer, 1, value.confirm_on_mobile_device)
          }

          // Keeps any tag other than 1 as unknown bytes; a repeated tag 1 keeps its last value.
          override fun decode(reader: ProtoReader): ConfirmResponseStatusSpec {
            var confirm_on_mobile_device: ConfirmOnMobileDevice? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> confirm_on_mobile_device =
                    ConfirmOnMobileDevice.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return ConfirmResponseStatusSpec(
              confirm_on_mobile_device = confirm_on_mobile_device,
              unknownFields = unknownFields
            )
          }

          // Redacts a present action through ConfirmOnMobileDevice's adapter and drops the unknown
          // bytes.
          override fun redact(value: ConfirmResponseStatusSpec): ConfirmResponseStatusSpec =
              value.copy(
            confirm_on_mobile_device =
                value.confirm_on_mobile_device?.let(ConfirmOnMobileDevice.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        inline fun build(block: Builder.() -> Unit): ConfirmResponseStatusSpec =
            Builder().apply(block).build()

      }

      /**
       * Builder for the innermost message; setting the action to null clears it before build().
       */
      class Builder : Message.Builder<PaymentMethodSpec.NextActionSpec.ConfirmResponseStatusSpec,
          Builder>() {
        @JvmField
        var confirm_on_mobile_device: ConfirmOnMobileDevice? = null

        fun confirm_on_mobile_device(confirm_on_mobile_device: ConfirmOnMobileDevice?): Builder {
          this.confirm_on_mobile_device = confirm_on_mobile_device
          return this
        }

        override fun build(): ConfirmResponseStatusSpec = ConfirmResponseStatusSpec(
          confirm_on_mobile_device = confirm_on_mobile_device,
          unknownFields = buildUnknownFields()
        )
      }
    }
  }
}
