/*
 * Holds one optional Timer under tag 1 of the proto3 oneof named event, and converts it to and
 * from protobuf bytes through the shared ADAPTER. Instances are immutable, so changes go through
 * copy or through newBuilder, which loads the field and the unknown bytes into a mutable Builder.
 * Decoding keeps unrecognized tags as raw unknownFields, and encoding writes them back so they
 * survive a round trip.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.logsystem

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import okio.ByteString

public class LogUploadScope(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer#ADAPTER",
    jsonName = "logUpload",
    schemaIndex = 0,
    oneofName = "event",
  )
  public val log_upload: Timer? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LogUploadScope, LogUploadScope.Builder>(ADAPTER, unknownFields) {
  public fun copy(log_upload: Timer? = this.log_upload, unknownFields: ByteString =
      this.unknownFields): LogUploadScope = LogUploadScope(log_upload, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LogUploadScope) return false
    if (unknownFields != other.unknownFields) return false
    if (log_upload != other.log_upload) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a hash
   * that is itself 0 is recomputed on every call. With a null timer the result is the
   * unknownFields hash times 37, plus 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (log_upload?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null timer is left out, so an empty message prints as LogUploadScope{}.
    if (log_upload != null) result += """log_upload=$log_upload"""
    return result.joinToString(prefix = "LogUploadScope{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.log_upload = log_upload
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public class Builder : Message.Builder<LogUploadScope, Builder>() {
    @JvmField
    public var log_upload: Timer? = null

    public fun log_upload(log_upload: Timer?): Builder {
      this.log_upload = log_upload
      return this
    }

    override fun build(): LogUploadScope = LogUploadScope(log_upload, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LogUploadScope> = object : ProtoAdapter<LogUploadScope>(
      FieldEncoding.LENGTH_DELIMITED, 
      LogUploadScope::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.logsystem.LogUploadScope", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/logsystem/logsystem_health.proto"
    ) {
      override fun encodedSize(value: LogUploadScope): Int {
        var size = value.unknownFields.size
        // Wire counts a null value as zero bytes, so an absent timer adds nothing to the size.
        size += Timer.ADAPTER.encodedSizeWithTag(1, value.log_upload)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LogUploadScope) {
        Timer.ADAPTER.encodeWithTag(writer, 1, value.log_upload)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front. Writing the unknown bytes first here
      // puts them after the timer, which matches the byte order of the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: LogUploadScope) {
        writer.writeBytes(value.unknownFields)
        Timer.ADAPTER.encodeWithTag(writer, 1, value.log_upload)
      }

      override fun decode(reader: ProtoReader): LogUploadScope {
        var log_upload: Timer? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last occurrence replaces the earlier ones.
            1 -> log_upload = Timer.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LogUploadScope(
          log_upload = log_upload,
          unknownFields = unknownFields
        )
      }

      // Clears all unknown bytes and hands the nested timer to Timer's own redaction. A null timer
      // stays null.
      override fun redact(value: LogUploadScope): LogUploadScope = value.copy(
        log_upload = value.log_upload?.let(Timer.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block against a fresh Builder, so callers can set log_upload inside a lambda before
     * the message is built.
     */
    public fun build(body: Builder.() -> Unit): LogUploadScope {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
