/*
 * Defines a proto3 configuration message and converts it to and from the protocol-buffers wire
 * format through the Wire library. The message is made of an on/off flag and optional payment
 * settings, which in turn may hold transfer data. Each of the three message classes is immutable,
 * keeps the bytes of fields it did not recognise, and pairs with a mutable Builder and a companion
 * ProtoAdapter. The outer ADAPTER hands payment_settings to PaymentSettings.ADAPTER, which hands
 * transfer_data to TransferData.ADAPTER, so sizing, encoding, decoding and redaction all recurse
 * down that chain. Fields equal to their proto3 default are left out on write and restored on
 * read.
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

/**
 * Immutable top-level message whose unknownFields, passed to the Message base, keeps any tags the
 * decoder did not recognise so that re-encoding writes them back unchanged. With OMIT_IDENTITY
 * labels, enabled=false and a null payment_settings are never written, so an all-default instance
 * encodes to just its unknown-field bytes.
 */
class ApiStandaloneConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val enabled: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.ApiStandaloneConfig${'$'}PaymentSettings#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paymentSettings",
    schemaIndex = 1,
  )
  val payment_settings: PaymentSettings? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApiStandaloneConfig, ApiStandaloneConfig.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field and the unknown-field bytes into a fresh Builder, so newBuilder().build()
   * yields an instance equal to this one, and later changes to the builder leave this object
   * untouched.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.enabled = enabled
    builder.payment_settings = payment_settings
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality: two configs with the same enabled and payment_settings
   * but different preserved bytes compare unequal. payment_settings is compared with
   * PaymentSettings.equals, so the check recurses into nested messages.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApiStandaloneConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (enabled != other.enabled) return false
    if (payment_settings != other.payment_settings) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, and stays
   * valid because the object is immutable. Each step multiplies by 37 and adds the next field,
   * with 0 for a null payment_settings. If the combined value happens to be 0, it is recomputed on
   * every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled.hashCode()
      result = result * 37 + (payment_settings?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * enabled is always listed and payment_settings only when present, so a default instance prints
   * ApiStandaloneConfig{enabled=false}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """enabled=$enabled"""
    if (payment_settings != null) result += """payment_settings=$payment_settings"""
    return result.joinToString(prefix = "ApiStandaloneConfig{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including the unknown-field bytes; redact
   * passes ByteString.EMPTY here to drop them.
   */
  fun copy(
    enabled: Boolean = this.enabled,
    payment_settings: PaymentSettings? = this.payment_settings,
    unknownFields: ByteString = this.unknownFields,
  ): ApiStandaloneConfig = ApiStandaloneConfig(enabled, payment_settings, unknownFields)

  /**
   * Nested message for payment settings. The repeated payment_method_types is taken as a plain
   * constructor parameter and stored below, while the strings default to "" and transfer_data to
   * null, which are exactly the values encode leaves out.
   */
  class PaymentSettings(
    payment_method_types: List<String> = emptyList(),
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val currency: String = "",
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "statementDescriptor",
      schemaIndex = 2,
    )
    val statement_descriptor: String = "",
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "statementDescriptorSuffix",
      schemaIndex = 3,
    )
    val statement_descriptor_suffix: String = "",
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "onBehalfOf",
      schemaIndex = 4,
    )
    val on_behalf_of: String = "",
    @field:WireField(
      tag = 6,
      adapter = "com.stripe.proto.terminal.terminal.pub.message.config.ApiStandaloneConfig${'$'}TransferData#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "transferData",
      schemaIndex = 5,
    )
    val transfer_data: TransferData? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<PaymentSettings, PaymentSettings.Builder>(ADAPTER, unknownFields) {
    // The REPEATED label means each element is written as its own tag-1 record. The constructor
    // argument goes through immutableCopyOf, so the stored list does not follow later changes to
    // the caller's list, such as the mutable list filled in decode.
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "paymentMethodTypes",
      schemaIndex = 0,
    )
    val payment_method_types: List<String> = immutableCopyOf("payment_method_types", payment_method_types)

    override fun newBuilder(): Builder {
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

    override fun equals(other: Any?): Boolean {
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

    // Uses the same cached 37-multiplier scheme as the outer hashCode. payment_method_types
    // contributes its list hash, so element order matters, and a null transfer_data adds 0.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + payment_method_types.hashCode()
        result = result * 37 + currency.hashCode()
        result = result * 37 + statement_descriptor.hashCode()
        result = result * 37 + statement_descriptor_suffix.hashCode()
        result = result * 37 + on_behalf_of.hashCode()
        result = result * 37 + (transfer_data?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    // The list is shown only when it has elements, the four strings always (even when empty), and
    // transfer_data only when set. String values pass through sanitize before being joined.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (payment_method_types.isNotEmpty()) result += """payment_method_types=${sanitize(payment_method_types)}"""
      result += """currency=${sanitize(currency)}"""
      result += """statement_descriptor=${sanitize(statement_descriptor)}"""
      result += """statement_descriptor_suffix=${sanitize(statement_descriptor_suffix)}"""
      result += """on_behalf_of=${sanitize(on_behalf_of)}"""
      if (transfer_data != null) result += """transfer_data=$transfer_data"""
      return result.joinToString(prefix = "PaymentSettings{", separator = ", ", postfix = "}")
    }

    fun copy(
      payment_method_types: List<String> = this.payment_method_types,
      currency: String = this.currency,
      statement_descriptor: String = this.statement_descriptor,
      statement_descriptor_suffix: String = this.statement_descriptor_suffix,
      on_behalf_of: String = this.on_behalf_of,
      transfer_data: TransferData? = this.transfer_data,
      unknownFields: ByteString = this.unknownFields,
    ): PaymentSettings = PaymentSettings(payment_method_types, currency, statement_descriptor,
        statement_descriptor_suffix, on_behalf_of, transfer_data, unknownFields)

    // Mutable counterpart used by newBuilder and the companion build DSL. Each setter returns this
    // for chaining, and build() passes the accumulated values plus any added unknown fields to the
    // constructor.
    class Builder : Message.Builder<PaymentSettings, Builder>() {
      var payment_method_types: List<String> = emptyList()
      var currency: String = ""
      var statement_descriptor: String = ""
      var statement_descriptor_suffix: String = ""
      var on_behalf_of: String = ""
      var transfer_data: TransferData? = null

      // checkElementsNotNull rejects a list containing null elements before it is stored;
      // assigning the property directly does not run that check.
      fun payment_method_types(payment_method_types: List<String>): Builder {
        checkElementsNotNull(payment_method_types)
        this.payment_method_types = payment_method_types
        return this
      }

      fun currency(currency: String): Builder {
        this.currency = currency
        return this
      }

      fun statement_descriptor(statement_descriptor: String): Builder {
        this.statement_descriptor = statement_descriptor
        return this
      }

      fun statement_descriptor_suffix(statement_descriptor_suffix: String): Builder {
        this.statement_descriptor_suffix = statement_descriptor_suffix
        return this
      }

      fun on_behalf_of(on_behalf_of: String): Builder {
        this.on_behalf_of = on_behalf_of
        return this
      }

      fun transfer_data(transfer_data: TransferData?): Builder {
        this.transfer_data = transfer_data
        return this
      }

      // The list is handed to the constructor, which copies it with immutableCopyOf, so reusing
      // this builder after build() does not alter the message already built.
      override fun build(): PaymentSettings {
        return PaymentSettings(
          payment_method_types = payment_method_types,
          currency = currency,
          statement_descriptor = statement_descriptor,
          statement_descriptor_suffix = statement_descriptor_suffix,
          on_behalf_of = on_behalf_of,
          transfer_data = transfer_data,
          unknownFields = buildUnknownFields()
        )
      }
    }

    // ADAPTER is exposed to Java as a static field through @JvmField. It names the message by its
    // type URL and proto3 syntax, and it is the codec that the outer ADAPTER and the Message base
    // use for this type.
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<PaymentSettings> = object : ProtoAdapter<PaymentSettings>(
        FieldEncoding.LENGTH_DELIMITED, 
        PaymentSettings::class, 
        "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiStandaloneConfig.PaymentSettings", 
        Syntax.PROTO_3, 
        null, 
        "src/proto/com/stripe/terminal/terminal/pub/message/config/standalone_config.proto"
      ) {
        // Must equal exactly the number of bytes encode writes, because when the message is nested
        // its size is written as the length prefix before the body. Empty strings and a null
        // transfer_data add nothing, and an empty list adds 0. For example, only currency set to a
        // three-letter code gives 1 key byte + 1 length byte + 3 = 5.
        override fun encodedSize(value: PaymentSettings): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.payment_method_types)
          if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
          if (value.statement_descriptor != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.statement_descriptor)
          if (value.statement_descriptor_suffix != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.statement_descriptor_suffix)
          if (value.on_behalf_of != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.on_behalf_of)
          if (value.transfer_data != null) size += TransferData.ADAPTER.encodedSizeWithTag(6, value.transfer_data)
          return size
        }

        // The forward writer emits fields in ascending tag order and then the preserved unknown
        // bytes. Each guard mirrors a check in encodedSize, so the declared size stays in step
        // with the output.
        override fun encode(writer: ProtoWriter, value: PaymentSettings) {
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.payment_method_types)
          if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
          if (value.statement_descriptor != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.statement_descriptor)
          if (value.statement_descriptor_suffix != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.statement_descriptor_suffix)
          if (value.on_behalf_of != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.on_behalf_of)
          if (value.transfer_data != null) TransferData.ADAPTER.encodeWithTag(writer, 6, value.transfer_data)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds output from the end backwards. The steps therefore run in the
        // opposite order, unknown fields first and tag 1 last, to give the same byte sequence as
        // the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: PaymentSettings) {
          writer.writeBytes(value.unknownFields)
          if (value.transfer_data != null) TransferData.ADAPTER.encodeWithTag(writer, 6, value.transfer_data)
          if (value.on_behalf_of != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.on_behalf_of)
          if (value.statement_descriptor_suffix != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.statement_descriptor_suffix)
          if (value.statement_descriptor != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.statement_descriptor)
          if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
          ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.payment_method_types)
        }

        // Fields start as null so absent can be told from present. forEachTag walks every tag and
        // returns the unrecognised ones as the unknownFields bytes. Each tag-1 record appends one
        // element in arrival order, while a repeated scalar or tag-6 record replaces the earlier
        // value, so the last one wins.
        override fun decode(reader: ProtoReader): PaymentSettings {
          val payment_method_types = mutableListOf<String>()
          var currency: String? = null
          var statement_descriptor: String? = null
          var statement_descriptor_suffix: String? = null
          var on_behalf_of: String? = null
          var transfer_data: TransferData? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> payment_method_types.add(ProtoAdapter.STRING.decode(reader))
              2 -> currency = ProtoAdapter.STRING.decode(reader)
              3 -> statement_descriptor = ProtoAdapter.STRING.decode(reader)
              4 -> statement_descriptor_suffix = ProtoAdapter.STRING.decode(reader)
              5 -> on_behalf_of = ProtoAdapter.STRING.decode(reader)
              6 -> transfer_data = TransferData.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Absent strings become "", matching what encode omits, so decoding an empty body gives
          // a PaymentSettings with every field at its default.
          return PaymentSettings(
            payment_method_types = payment_method_types,
            currency = currency ?: "",
            statement_descriptor = statement_descriptor ?: "",
            statement_descriptor_suffix = statement_descriptor_suffix ?: "",
            on_behalf_of = on_behalf_of ?: "",
            transfer_data = transfer_data,
            unknownFields = unknownFields
          )
        }

        // Keeps every declared field, including the strings, but redacts the nested transfer_data
        // and drops the unknown-field bytes.
        override fun redact(value: PaymentSettings): PaymentSettings = value.copy(
          transfer_data = value.transfer_data?.let(TransferData.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      inline fun build(body: PaymentSettings.Builder.() -> kotlin.Unit): PaymentSettings = Builder().apply(body).build()

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Nested message with a single destination string. Like the others, it omits an empty
   * destination on write and restores "" on read.
   */
  class TransferData(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val destination: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TransferData, TransferData.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.destination = destination
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TransferData) return false
      if (unknownFields != other.unknownFields) return false
      if (destination != other.destination) return false
      return true
    }

    /**
     * Cached with 0 meaning not computed, like the other hashCode methods: the unknown-field hash
     * times 37 plus the destination hash.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + destination.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * destination is always shown, even when empty, after passing through sanitize.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """destination=${sanitize(destination)}"""
      return result.joinToString(prefix = "TransferData{", separator = ", ", postfix = "}")
    }

    fun copy(
      destination: String = this.destination,
      unknownFields: ByteString = this.unknownFields,
    ): TransferData = TransferData(destination, unknownFields)

    class Builder : Message.Builder<TransferData, Builder>() {
      var destination: String = ""

      fun destination(destination: String): Builder {
        this.destination = destination
        return this
      }

      // Builds from the current destination plus any unknown fields added through the builder.
      override fun build(): TransferData {
        return TransferData(
          destination = destination,
          unknownFields = buildUnknownFields()
        )
      }
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<TransferData> = object : ProtoAdapter<TransferData>(
        FieldEncoding.LENGTH_DELIMITED, 
        TransferData::class, 
        "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiStandaloneConfig.TransferData", 
        Syntax.PROTO_3, 
        null, 
        "src/proto/com/stripe/terminal/terminal/pub/message/config/standalone_config.proto"
      ) {
        // An empty destination adds nothing, so a default TransferData with no unknown fields has
        // size 0. When set as transfer_data it still costs 2 bytes in the parent: the tag-6 key
        // and a zero length.
        override fun encodedSize(value: TransferData): Int {
          var size = value.unknownFields.size
          if (value.destination != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.destination)
          return size
        }

        override fun encode(writer: ProtoWriter, value: TransferData) {
          if (value.destination != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.destination)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: TransferData) {
          writer.writeBytes(value.unknownFields)
          if (value.destination != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.destination)
        }

        // A missing tag 1 leaves destination null, and it becomes ""; a repeated tag 1 keeps the
        // last value.
        override fun decode(reader: ProtoReader): TransferData {
          var destination: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> destination = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TransferData(
            destination = destination ?: "",
            unknownFields = unknownFields
          )
        }

        // Only the unknown-field bytes are removed; destination stays as it is.
        override fun redact(value: TransferData): TransferData = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Runs the lambda against a new Builder and returns the built TransferData.
       */
      inline fun build(body: TransferData.Builder.() -> kotlin.Unit): TransferData = Builder().apply(body).build()

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Outer codec; its sizing, encoding, decoding and redaction hand the nested payment_settings to
   * PaymentSettings.ADAPTER.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ApiStandaloneConfig> = object : ProtoAdapter<ApiStandaloneConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApiStandaloneConfig::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiStandaloneConfig", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/standalone_config.proto"
    ) {
      // enabled=true costs 2 bytes (one key byte for tag 1 and one varint byte), while false costs
      // nothing. A set payment_settings adds its key, its length prefix and the nested size from
      // PaymentSettings.ADAPTER.
      override fun encodedSize(value: ApiStandaloneConfig): Int {
        var size = value.unknownFields.size
        if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
        if (value.payment_settings != null) size += PaymentSettings.ADAPTER.encodedSizeWithTag(2, value.payment_settings)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ApiStandaloneConfig) {
        if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        if (value.payment_settings != null) PaymentSettings.ADAPTER.encodeWithTag(writer, 2, value.payment_settings)
        writer.writeBytes(value.unknownFields)
      }

      // Runs in the reverse order of the forward encode: unknown bytes first, then tag 2, then tag
      // 1. The finished bytes therefore read tag 1, tag 2, unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: ApiStandaloneConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.payment_settings != null) PaymentSettings.ADAPTER.encodeWithTag(writer, 2, value.payment_settings)
        if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
      }

      // An absent tag 1 leaves enabled null, and it becomes false. A repeated tag 2 replaces
      // rather than merges the earlier settings, and unrecognised tags are kept in unknownFields.
      override fun decode(reader: ProtoReader): ApiStandaloneConfig {
        var enabled: Boolean? = null
        var payment_settings: PaymentSettings? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> enabled = ProtoAdapter.BOOL.decode(reader)
            2 -> payment_settings = PaymentSettings.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApiStandaloneConfig(
          enabled = enabled ?: false,
          payment_settings = payment_settings,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses: payment_settings goes through PaymentSettings.ADAPTER.redact, which in
      // turn redacts its transfer_data. Each level drops its unknown-field bytes, while enabled is
      // kept.
      override fun redact(value: ApiStandaloneConfig): ApiStandaloneConfig = value.copy(
        payment_settings = value.payment_settings?.let(PaymentSettings.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the lambda against a new Builder and returns the built message, e.g.
     * ApiStandaloneConfig.build { enabled = true }.
     */
    inline fun build(body: ApiStandaloneConfig.Builder.() -> kotlin.Unit): ApiStandaloneConfig = Builder().apply(body).build()

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Starts from the encode defaults. Fields can be set through the chaining setters or by
   * assigning the public properties, and build() attaches any unknown fields added through the
   * base Builder.
   */
  class Builder : Message.Builder<ApiStandaloneConfig, Builder>() {
    var enabled: Boolean = false

    var payment_settings: PaymentSettings? = null

    fun enabled(enabled: Boolean): Builder {
      this.enabled = enabled
      return this
    }

    fun payment_settings(payment_settings: PaymentSettings?): Builder {
      this.payment_settings = payment_settings
      return this
    }

    /**
     * Each call creates a new message, so one builder can produce several independent instances.
     */
    override fun build(): ApiStandaloneConfig {
      return ApiStandaloneConfig(
        enabled = enabled,
        payment_settings = payment_settings,
        unknownFields = buildUnknownFields()
      )
    }
  }
}
