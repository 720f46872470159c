/*
 * Defines an immutable proto3 message tree for a standalone-config response: the outer message
 * optionally holds a JackRabbitStandaloneConfig, which holds an enabled flag and optional
 * PaymentSettings, which in turn holds strings, a repeated payment-method list and optional
 * TransferData. Each message is built through its Builder (reached by newBuilder or the companion
 * build DSL) or changed one field at a time with copy. Each message has a companion ProtoAdapter
 * that sizes, encodes, decodes and redacts it. Each adapter calls the nested message's adapter for
 * its nested field, so encoding the outer message writes every level. Unrecognized tags are kept
 * on decode and written back on encode, and redact drops them.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.checkElementsNotNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Outer response message whose only known field is the optional config under tag 1. A null
 * standalone_config means the field was absent on the wire. unknownFields carries the bytes of
 * tags this class does not know, so a decode-then-encode round trip keeps them.
 */
class FetchStandaloneConfigResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.api.sdk.FetchStandaloneConfigResponse${'$'}JackRabbitStandaloneConfig#ADAPTER",
    jsonName = "standaloneConfig",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val standalone_config: JackRabbitStandaloneConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FetchStandaloneConfigResponse, FetchStandaloneConfigResponse.Builder>(ADAPTER,
    unknownFields) {
  /**
   * Copies every field and the unknown bytes into a fresh Builder, so calling build() on the
   * untouched builder yields a message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.standalone_config = standalone_config
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes take part in equality, so two responses with the same config but different
   * unrecognized tags compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FetchStandaloneConfigResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (standalone_config != other.standalone_config) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning "not yet computed". A hash that really
   * comes out as 0 is therefore recomputed on every call. The fold starts from the unknown-bytes
   * hash and applies result * 37 + field hash for each field. A null config contributes 0, because
   * Kotlin's hashCode() on a nullable receiver returns 0 for null.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + standalone_config.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * A null config is left out entirely, so an empty response prints as
   * "FetchStandaloneConfigResponse{}".
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (standalone_config != null) result +=
        """standalone_config=$standalone_config"""
    return result.joinToString(prefix = "FetchStandaloneConfigResponse{", separator = ", ", postfix =
        "}")
  }

  /**
   * Returns a new message with only the named arguments replaced. Unknown bytes are carried over
   * unless passed explicitly.
   */
  fun copy(standalone_config: JackRabbitStandaloneConfig? = this.standalone_config,
      unknownFields: ByteString = this.unknownFields): FetchStandaloneConfigResponse =
      FetchStandaloneConfigResponse(standalone_config, unknownFields)

  class Builder : Message.Builder<FetchStandaloneConfigResponse, Builder>() {
    @JvmField
    public var standalone_config: JackRabbitStandaloneConfig? = null

    public fun standalone_config(standalone_config: JackRabbitStandaloneConfig?): Builder {
      this.standalone_config = standalone_config
      return this
    }

    // buildUnknownFields gathers whatever bytes were added through addUnknownFields, for example
    // those carried over by newBuilder.
    public override fun build(): FetchStandaloneConfigResponse = FetchStandaloneConfigResponse(standalone_config,
        buildUnknownFields())
  }

  /**
   * Nested message with a boolean flag (tag 1) and optional payment settings (tag 2). Under
   * OMIT_IDENTITY, enabled = false is the default and is never written, so a decoder cannot tell
   * an explicit false from an absent field.
   */
  class JackRabbitStandaloneConfig(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    val enabled: Boolean = false,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.proto.api.sdk.FetchStandaloneConfigResponse${'$'}JackRabbitStandaloneConfig${'$'}PaymentSettings#ADAPTER",
      jsonName = "paymentSettings",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    val payment_settings: PaymentSettings? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<JackRabbitStandaloneConfig, JackRabbitStandaloneConfig.Builder>(ADAPTER,
      unknownFields) {
    /**
     * Mirrors the outer newBuilder. Both known fields and the unknown bytes go into the builder so
     * build() reproduces an equal message.
     */
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.enabled = enabled
      builder.payment_settings = payment_settings
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * Compares unknown bytes first, then each known field in declaration order. Any difference
     * makes the messages unequal.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is JackRabbitStandaloneConfig) return false
      if (unknownFields != other.unknownFields) return false
      if (enabled != other.enabled) return false
      if (payment_settings != other.payment_settings) return false
      return true
    }

    /**
     * Same cached 37-multiplier fold as the outer message, here over unknownFields, enabled and
     * payment_settings in that order. A null payment_settings contributes 0.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + enabled.hashCode()
        result = result * 37 + payment_settings.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      // enabled is always printed, even when false, while payment_settings appears only when
      // non-null.
      result += """enabled=$enabled"""
      if (payment_settings != null) result += """payment_settings=$payment_settings"""
      return result.joinToString(prefix = "JackRabbitStandaloneConfig{", separator = ", ", postfix =
          "}")
    }

    fun copy(enabled: Boolean = this.enabled, payment_settings: PaymentSettings? =
        this.payment_settings, unknownFields: ByteString = this.unknownFields):
        JackRabbitStandaloneConfig = JackRabbitStandaloneConfig(enabled, payment_settings,
        unknownFields)

    /**
     * Builder defaults (false and null) match the constructor defaults, so build() with nothing
     * set equals a freshly constructed default instance.
     */
    class Builder : Message.Builder<JackRabbitStandaloneConfig, Builder>() {
      @JvmField
      public var enabled: Boolean = false

      @JvmField
      public var payment_settings: PaymentSettings? = null

      public fun enabled(enabled: Boolean): Builder {
        this.enabled = enabled
        return this
      }

      public fun payment_settings(payment_settings: PaymentSettings?): Builder {
        this.payment_settings = payment_settings
        return this
      }

      public override fun build(): JackRabbitStandaloneConfig = JackRabbitStandaloneConfig(enabled,
          payment_settings, buildUnknownFields())
    }

    companion object {
      /**
       * Length-delimited proto3 adapter for JackRabbitStandaloneConfig. The outer adapter calls it
       * for tag 1, and it calls the PaymentSettings adapter for tag 2.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<JackRabbitStandaloneConfig> = object :
          ProtoAdapter<JackRabbitStandaloneConfig>(
          FieldEncoding.LENGTH_DELIMITED,
          JackRabbitStandaloneConfig::class,
          "type.googleapis.com/com.stripe.proto.api.sdk.FetchStandaloneConfigResponse.JackRabbitStandaloneConfig",
          Syntax.PROTO_3,
          null,
          "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
          ) {
        // The size must match exactly what encode writes, because it becomes the length prefix
        // when this message is nested. Example: enabled = true, no settings and no unknown bytes
        // gives 1 key byte plus 1 value byte, so 2 bytes. Settings are passed even when null, and
        // the nested adapter's own null handling decides what, if anything, is counted.
        public override fun encodedSize(value: JackRabbitStandaloneConfig): Int {
          var size = value.unknownFields.size
          if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
          size += JackRabbitStandaloneConfig.PaymentSettings.ADAPTER.encodedSizeWithTag(2,
              value.payment_settings)
          return size
        }

        // Writes tag 1 only when true, then tag 2, then the unknown bytes. These conditions must
        // stay identical to those in encodedSize, or the length prefix will not match the bytes
        // written.
        public override fun encode(writer: ProtoWriter, value: JackRabbitStandaloneConfig): Unit {
          if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
          JackRabbitStandaloneConfig.PaymentSettings.ADAPTER.encodeWithTag(writer, 2,
              value.payment_settings)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer back to front, so the steps run in the reverse of
        // the forward encode. Unknown bytes come first, then tag 2, then tag 1. The resulting byte
        // order is the same as the forward encoder produces.
        @Suppress("DEPRECATION")
        public override fun encode(writer: ReverseProtoWriter, value: JackRabbitStandaloneConfig):
            Unit {
          writer.writeBytes(value.unknownFields)
          JackRabbitStandaloneConfig.PaymentSettings.ADAPTER.encodeWithTag(writer, 2,
              value.payment_settings)
          if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        }

        // Starts from the defaults and overwrites them as tags arrive, so a field missing on the
        // wire keeps its default. If a tag repeats, the later value replaces the earlier one.
        // Unrecognized tags go to readUnknownField, and forEachTag returns their bytes as the
        // unknownFields value.
        public override fun decode(reader: ProtoReader): JackRabbitStandaloneConfig {
          var enabled: Boolean = false
          var payment_settings: PaymentSettings? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> enabled = ProtoAdapter.BOOL.decode(reader)
              2 -> payment_settings = JackRabbitStandaloneConfig.PaymentSettings.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return JackRabbitStandaloneConfig(enabled, payment_settings, unknownFields)
        }

        // Keeps enabled, redacts the nested settings only when present, and clears the unknown
        // bytes, which could otherwise carry data that redaction never inspects.
        public override fun redact(value: JackRabbitStandaloneConfig): JackRabbitStandaloneConfig =
            value.copy(
          payment_settings =
              value.payment_settings?.let(JackRabbitStandaloneConfig.PaymentSettings.ADAPTER::redact),
            unknownFields =  ByteString.EMPTY)
      }

      /**
       * DSL entry point that applies the lambda to a new Builder and builds it, for example build
       * { enabled = true }.
       */
      inline fun build(body: Builder.() -> Unit) = Builder().apply(body).build()

      private const val serialVersionUID: Long = 0L
    }

    /**
     * Payment settings message. payment_method_types is a plain constructor parameter rather than
     * a property; the class body turns it into the stored list. statement_descriptor and its
     * suffix are marked redacted, which is what toString and redact key on.
     */
    class PaymentSettings(
      payment_method_types: List<String> = emptyList(),
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
      )
      val currency: String = "",
      @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "statementDescriptor",
        label = WireField.Label.OMIT_IDENTITY,
        redacted = true,
        schemaIndex = 2
      )
      val statement_descriptor: String = "",
      @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "statementDescriptorSuffix",
        label = WireField.Label.OMIT_IDENTITY,
        redacted = true,
        schemaIndex = 3
      )
      val statement_descriptor_suffix: String = "",
      @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "onBehalfOf",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
      )
      val on_behalf_of: String = "",
      @field:WireField(
        tag = 6,
        adapter = "com.stripe.proto.api.sdk.FetchStandaloneConfigResponse${'$'}JackRabbitStandaloneConfig${'$'}TransferData#ADAPTER",
        jsonName = "transferData",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
      )
      val transfer_data: TransferData? = null,
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<PaymentSettings, PaymentSettings.Builder>(ADAPTER, unknownFields) {
      // Repeated string field under tag 1. Unlike the other fields, it has no identity-omission
      // rule: an empty list simply writes nothing.
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "paymentMethodTypes",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
      )
      // The incoming list goes through immutableCopyOf, labelled with the field name, before being
      // stored. Both the Builder's list and the MutableList assembled in decode pass through here.
      val payment_method_types: List<String> = immutableCopyOf("payment_method_types",
          payment_method_types)

      // Copies all six fields and the unknown bytes into the builder. The list is assigned as is,
      // which is fine because the stored list is the one produced by immutableCopyOf.
      public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.payment_method_types = payment_method_types
        builder.currency = currency
        builder.statement_descriptor = statement_descriptor
        builder.statement_descriptor_suffix = statement_descriptor_suffix
        builder.on_behalf_of = on_behalf_of
        builder.transfer_data = transfer_data
        builder.addUnknownFields(unknownFields)
        return builder
      }

      // Compares the unknown bytes and then each of the six fields. The list comparison is element
      // by element and order-sensitive.
      public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaymentSettings) return false
        if (unknownFields != other.unknownFields) return false
        if (payment_method_types != other.payment_method_types) return false
        if (currency != other.currency) return false
        if (statement_descriptor != other.statement_descriptor) return false
        if (statement_descriptor_suffix != other.statement_descriptor_suffix) return false
        if (on_behalf_of != other.on_behalf_of) return false
        if (transfer_data != other.transfer_data) return false
        return true
      }

      // Cached fold over seven parts: the unknown bytes, then the six fields in declaration order,
      // each step being result * 37 + part hash. A null transfer_data adds 0.
      public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + payment_method_types.hashCode()
          result = result * 37 + currency.hashCode()
          result = result * 37 + statement_descriptor.hashCode()
          result = result * 37 + statement_descriptor_suffix.hashCode()
          result = result * 37 + on_behalf_of.hashCode()
          result = result * 37 + transfer_data.hashCode()
          super.hashCode = result
        }
        return result
      }

      // The list is printed only when non-empty and transfer_data only when non-null. currency and
      // on_behalf_of are always printed, even when empty, and pass through sanitize.
      public override fun toString(): String {
        val result = mutableListOf<String>()
        if (payment_method_types.isNotEmpty()) result +=
            """payment_method_types=${sanitize(payment_method_types)}"""
        result += """currency=${sanitize(currency)}"""
        // Both redacted descriptors print as a fixed mask regardless of their content, so toString
        // never exposes their values, not even whether they are empty.
        result += "statement_descriptor=\u2588\u2588"
        result += "statement_descriptor_suffix=\u2588\u2588"
        result += """on_behalf_of=${sanitize(on_behalf_of)}"""
        if (transfer_data != null) result += """transfer_data=$transfer_data"""
        return result.joinToString(prefix = "PaymentSettings{", separator = ", ", postfix = "}")
      }

      // Field-by-field copy. The new list argument again goes through immutableCopyOf in the
      // constructor.
      fun copy(payment_method_types: List<String> = this.payment_method_types, currency: String =
          this.currency, statement_descriptor: String = this.statement_descriptor,
          statement_descriptor_suffix: String = this.statement_descriptor_suffix,
          on_behalf_of: String = this.on_behalf_of, transfer_data: TransferData? =
          this.transfer_data, unknownFields: ByteString = this.unknownFields): PaymentSettings =
          PaymentSettings(payment_method_types, currency, statement_descriptor,
          statement_descriptor_suffix, on_behalf_of, transfer_data, unknownFields)

      // All string fields default to "" and the list to empty, matching the proto3 defaults that
      // encode omits.
      class Builder : Message.Builder<PaymentSettings, Builder>() {
        @JvmField
        public var payment_method_types: List<String> = emptyList()

        @JvmField
        public var currency: String = ""

        @JvmField
        public var statement_descriptor: String = ""

        @JvmField
        public var statement_descriptor_suffix: String = ""

        @JvmField
        public var on_behalf_of: String = ""

        @JvmField
        public var transfer_data: TransferData? = null

        // checkElementsNotNull rejects null elements here, which matters for Java callers.
        // Assigning the @JvmField directly skips this check.
        public fun payment_method_types(payment_method_types: List<String>): Builder {
          checkElementsNotNull(payment_method_types)
          this.payment_method_types = payment_method_types
          return this
        }

        public fun currency(currency: String): Builder {
          this.currency = currency
          return this
        }

        public fun statement_descriptor(statement_descriptor: String): Builder {
          this.statement_descriptor = statement_descriptor
          return this
        }

        public fun statement_descriptor_suffix(statement_descriptor_suffix: String): Builder {
          this.statement_descriptor_suffix = statement_descriptor_suffix
          return this
        }

        public fun on_behalf_of(on_behalf_of: String): Builder {
          this.on_behalf_of = on_behalf_of
          return this
        }

        public fun transfer_data(transfer_data: TransferData?): Builder {
          this.transfer_data = transfer_data
          return this
        }

        // Passes the builder's current values and any collected unknown bytes to the constructor,
        // where the list goes through immutableCopyOf.
        public override fun build(): PaymentSettings = PaymentSettings(payment_method_types, currency,
            statement_descriptor, statement_descriptor_suffix, on_behalf_of, transfer_data,
            buildUnknownFields())
      }

      companion object {
        /**
         * Adapter for PaymentSettings. It calls the TransferData adapter for tag 6.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PaymentSettings> = object : ProtoAdapter<PaymentSettings>(
            FieldEncoding.LENGTH_DELIMITED,
            PaymentSettings::class,
            "type.googleapis.com/com.stripe.proto.api.sdk.FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.PaymentSettings",
            Syntax.PROTO_3,
            null,
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
            ) {
          // Adds up the unknown bytes, every list element, each non-empty string and the nested
          // TransferData. asRepeated gives each list element its own tag. Example: currency "abc"
          // alone costs 1 key byte, 1 length byte and 3 data bytes, so 5 bytes.
          public override fun encodedSize(value: PaymentSettings): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.payment_method_types)
            if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
            if (value.statement_descriptor != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                value.statement_descriptor)
            if (value.statement_descriptor_suffix != "") size +=
                ProtoAdapter.STRING.encodedSizeWithTag(4, value.statement_descriptor_suffix)
            if (value.on_behalf_of != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
                value.on_behalf_of)
            size += FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.TransferData.ADAPTER.encodedSizeWithTag(6,
                value.transfer_data)
            return size
          }

          // Forward order is tags 1 through 6, then the unknown bytes. The non-empty checks mirror
          // encodedSize exactly.
          public override fun encode(writer: ProtoWriter, value: PaymentSettings): Unit {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.payment_method_types)
            if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
            if (value.statement_descriptor != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                value.statement_descriptor)
            if (value.statement_descriptor_suffix != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                value.statement_descriptor_suffix)
            if (value.on_behalf_of != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                value.on_behalf_of)
            FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.TransferData.ADAPTER.encodeWithTag(writer,
                6, value.transfer_data)
            writer.writeBytes(value.unknownFields)
          }

          // Same fields, written from tag 6 down to tag 1 after the unknown bytes. The reverse
          // writer then lays them out in the same order as the forward encoder.
          @Suppress("DEPRECATION")
          public override fun encode(writer: ReverseProtoWriter, value: PaymentSettings): Unit {
            writer.writeBytes(value.unknownFields)
            FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.TransferData.ADAPTER.encodeWithTag(writer,
                6, value.transfer_data)
            if (value.on_behalf_of != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                value.on_behalf_of)
            if (value.statement_descriptor_suffix != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                value.statement_descriptor_suffix)
            if (value.statement_descriptor != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                value.statement_descriptor)
            if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.payment_method_types)
          }

          // Each tag-1 occurrence appends to the list, so element order follows wire order. For
          // the string tags and tag 6, the last occurrence wins.
          public override fun decode(reader: ProtoReader): PaymentSettings {
            var payment_method_types: MutableList<String> = mutableListOf()
            var currency: String = ""
            var statement_descriptor: String = ""
            var statement_descriptor_suffix: String = ""
            var on_behalf_of: String = ""
            var transfer_data: TransferData? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> payment_method_types.add(ProtoAdapter.STRING.decode(reader))
                2 -> currency = ProtoAdapter.STRING.decode(reader)
                3 -> statement_descriptor = ProtoAdapter.STRING.decode(reader)
                4 -> statement_descriptor_suffix = ProtoAdapter.STRING.decode(reader)
                5 -> on_behalf_of = ProtoAdapter.STRING.decode(reader)
                6 -> transfer_data =
                    FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.TransferData.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return PaymentSettings(payment_method_types, currency, statement_descriptor,
                statement_descriptor_suffix, on_behalf_of, transfer_data, unknownFields)
          }

          // Blanks both statement descriptors to "", which encode then skips entirely. It redacts
          // transfer_data when present and drops the unknown bytes. The payment-method list,
          // currency and on_behalf_of pass through unchanged.
          public override fun redact(value: PaymentSettings): PaymentSettings = value.copy(
                statement_descriptor = "",
                statement_descriptor_suffix = "",
                transfer_data = value.transfer_data?.let(FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.TransferData.ADAPTER::redact),
                unknownFields =  ByteString.EMPTY)
        }

        inline fun build(body: Builder.() -> Unit) = Builder().apply(body).build()

        private const val serialVersionUID: Long = 0L
      }
    }

    /**
     * Nested message carrying a single destination string under tag 1. An empty destination is the
     * default and is not written.
     */
    class TransferData(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
      )
      val destination: String = "",
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<TransferData, TransferData.Builder>(ADAPTER, unknownFields) {
      public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.destination = destination
        builder.addUnknownFields(unknownFields)
        return builder
      }

      /**
       * Compares the unknown bytes and then destination.
       */
      public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TransferData) return false
        if (unknownFields != other.unknownFields) return false
        if (destination != other.destination) return false
        return true
      }

      /**
       * Cached fold of the unknown-bytes hash and destination using the same multiplier of 37.
       */
      public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + destination.hashCode()
          super.hashCode = result
        }
        return result
      }

      /**
       * destination is printed through sanitize even when it is empty.
       */
      public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """destination=${sanitize(destination)}"""
        return result.joinToString(prefix = "TransferData{", separator = ", ", postfix = "}")
      }

      fun copy(destination: String = this.destination, unknownFields: ByteString =
          this.unknownFields): TransferData = TransferData(destination, unknownFields)

      class Builder : Message.Builder<TransferData, Builder>() {
        @JvmField
        public var destination: String = ""

        public fun destination(destination: String): Builder {
          this.destination = destination
          return this
        }

        public override fun build(): TransferData = TransferData(destination, buildUnknownFields())
      }

      companion object {
        /**
         * Adapter for TransferData. The PaymentSettings adapter calls it for tag 6.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<TransferData> = object : ProtoAdapter<TransferData>(
            FieldEncoding.LENGTH_DELIMITED,
            TransferData::class,
            "type.googleapis.com/com.stripe.proto.api.sdk.FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.TransferData",
            Syntax.PROTO_3,
            null,
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
            ) {
          // Counts the unknown bytes plus tag 1 only when destination is non-empty, matching the
          // check in both encoders.
          public override fun encodedSize(value: TransferData): Int {
            var size = value.unknownFields.size
            if (value.destination != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                value.destination)
            return size
          }

          public override fun encode(writer: ProtoWriter, value: TransferData): Unit {
            if (value.destination != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                value.destination)
            writer.writeBytes(value.unknownFields)
          }

          // Writes the unknown bytes first, then the destination, so the back-to-front layout
          // matches the forward encoder.
          @Suppress("DEPRECATION")
          public override fun encode(writer: ReverseProtoWriter, value: TransferData): Unit {
            writer.writeBytes(value.unknownFields)
            if (value.destination != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                value.destination)
          }

          // An empty message decodes to destination "". A repeated tag 1 leaves the last value.
          public override fun decode(reader: ProtoReader): TransferData {
            var destination: String = ""
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> destination = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return TransferData(destination, unknownFields)
          }

          // Only the unknown bytes are cleared. destination has no redacted marker and is kept as
          // is.
          public override fun redact(value: TransferData): TransferData = value.copy(
                unknownFields =  ByteString.EMPTY)
        }

        /**
         * Same DSL shape as the other companions, for example build { destination = value }.
         */
        inline fun build(body: Builder.() -> Unit) = Builder().apply(body).build()

        private const val serialVersionUID: Long = 0L
      }
    }
  }

  companion object {
    /**
     * Adapter for the outer response. It calls the JackRabbitStandaloneConfig adapter for tag 1.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<FetchStandaloneConfigResponse> = object :
        ProtoAdapter<FetchStandaloneConfigResponse>(
        FieldEncoding.LENGTH_DELIMITED,
        FetchStandaloneConfigResponse::class,
        "type.googleapis.com/com.stripe.proto.api.sdk.FetchStandaloneConfigResponse",
        Syntax.PROTO_3,
        null,
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
        ) {
      // The outer size is the unknown bytes plus whatever the nested adapter reports for tag 1
      // (including its own length prefix), with the null case left to that adapter.
      public override fun encodedSize(value: FetchStandaloneConfigResponse): Int {
        var size = value.unknownFields.size
        size += FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.ADAPTER.encodedSizeWithTag(1,
            value.standalone_config)
        return size
      }

      // The nested config goes first and the unknown bytes after it, the same layout used by the
      // inner adapters.
      public override fun encode(writer: ProtoWriter, value: FetchStandaloneConfigResponse): Unit {
        FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.ADAPTER.encodeWithTag(writer, 1,
            value.standalone_config)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse of the forward encode: the unknown bytes are handed to the back-to-front writer
      // first so they end up after tag 1.
      @Suppress("DEPRECATION")
      public override fun encode(writer: ReverseProtoWriter, value: FetchStandaloneConfigResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
        FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.ADAPTER.encodeWithTag(writer, 1,
            value.standalone_config)
      }

      // A response without tag 1 decodes with a null config. If tag 1 repeats, the last decoded
      // config replaces the earlier one rather than being merged with it.
      public override fun decode(reader: ProtoReader): FetchStandaloneConfigResponse {
        var standalone_config: JackRabbitStandaloneConfig? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> standalone_config =
                FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FetchStandaloneConfigResponse(standalone_config, unknownFields)
      }

      // Redaction runs recursively: config, then settings, then transfer data. Each level drops
      // its own unknown bytes, and the settings level also blanks the statement descriptors.
      public override fun redact(value: FetchStandaloneConfigResponse):
          FetchStandaloneConfigResponse = value.copy(
          standalone_config =
              value.standalone_config?.let(FetchStandaloneConfigResponse.JackRabbitStandaloneConfig.ADAPTER::redact),
            unknownFields =  ByteString.EMPTY)
    }

    /**
     * Builds a response from a lambda applied to a new Builder, for example build {
     * standalone_config = config }.
     */
    inline fun build(body: Builder.() -> Unit) = Builder().apply(body).build()

    private const val serialVersionUID: Long = 0L
  }
}
