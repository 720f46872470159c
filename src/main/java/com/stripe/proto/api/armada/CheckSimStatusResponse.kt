/*
 * Holds the answer to a SIM status check, a SimSwapStatus and an activation code string, with a
 * Wire ADAPTER that converts it to and from proto3 bytes. The nested enum has its own EnumAdapter
 * that maps wire integers to constants through fromValue. Encoding omits the UNSPECIFIED status
 * and an empty code, so a message with neither set encodes to just its unknown bytes. Decoding
 * starts from those same defaults. The object is immutable, and copy and newBuilder produce
 * changed instances. Unknown tags, including unrecognised status numbers, are carried through
 * unknownFields.
 */
package com.stripe.proto.api.armada

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class CheckSimStatusResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.api.armada.CheckSimStatusResponse${'$'}SimSwapStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "simSwapStatus",
    schemaIndex = 0,
  )
  @JvmField
  val sim_swap_status: SimSwapStatus = SimSwapStatus.SIM_SWAP_STATUS_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "activationCode",
    schemaIndex = 1,
  )
  @JvmField
  val activation_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CheckSimStatusResponse, CheckSimStatusResponse.Builder>(ADAPTER, unknownFields) {
  fun copy(
    sim_swap_status: SimSwapStatus = this.sim_swap_status,
    activation_code: String = this.activation_code,
    unknownFields: ByteString = this.unknownFields,
  ): CheckSimStatusResponse = CheckSimStatusResponse(sim_swap_status, activation_code, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckSimStatusResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (sim_swap_status != other.sim_swap_status) return false
    if (activation_code != other.activation_code) return false
    return true
  }

  /**
   * The hash is computed once into the inherited hashCode field. The status adds its enum
   * hashCode, which depends on object identity rather than the wire number, so the result should
   * not be stored across runs.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sim_swap_status.hashCode()
      result = result * 37 + activation_code.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Both fields are printed even at their defaults, with the status shown by constant name.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sim_swap_status=$sim_swap_status"""
    result += """activation_code=${sanitize(activation_code)}"""
    return result.joinToString(prefix = "CheckSimStatusResponse{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.sim_swap_status = sim_swap_status
    builder.activation_code = activation_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Starts at the same defaults as the message, so a Builder built untouched equals a default
   * CheckSimStatusResponse.
   */
  class Builder : Message.Builder<CheckSimStatusResponse, Builder>() {
    @JvmField
    var sim_swap_status: SimSwapStatus = SimSwapStatus.SIM_SWAP_STATUS_UNSPECIFIED

    @JvmField
    var activation_code: String = ""

    fun sim_swap_status(sim_swap_status: SimSwapStatus): Builder {
      this.sim_swap_status = sim_swap_status
      return this
    }

    fun activation_code(activation_code: String): Builder {
      this.activation_code = activation_code
      return this
    }

    override fun build(): CheckSimStatusResponse =
        CheckSimStatusResponse(sim_swap_status, activation_code, buildUnknownFields())
  }

  /**
   * Each constant's value is the number used on the wire, and 0 is the proto3 default that the
   * message adapter never writes.
   */
  enum class SimSwapStatus(
    override val value: Int,
  ) : WireEnum {
    SIM_SWAP_STATUS_UNSPECIFIED(0),
    SIM_SWAP_REQUIRED(1),
    SIM_SWAP_NOT_REQUIRED(2),
    ;

    companion object {
      /**
       * The adapter uses SIM_SWAP_STATUS_UNSPECIFIED as its identity value and looks numbers up
       * through fromValue. A null result makes its decode throw EnumConstantNotFoundException.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<SimSwapStatus> = object : EnumAdapter<SimSwapStatus>(
        SimSwapStatus::class,
        Syntax.PROTO_3,
        SIM_SWAP_STATUS_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): SimSwapStatus? = SimSwapStatus.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): SimSwapStatus? = when (value) {
        0 -> SIM_SWAP_STATUS_UNSPECIFIED
        1 -> SIM_SWAP_REQUIRED
        2 -> SIM_SWAP_NOT_REQUIRED
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CheckSimStatusResponse> = object :
        ProtoAdapter<CheckSimStatusResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckSimStatusResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.CheckSimStatusResponse", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      // The conditions here mirror encode exactly, and the status adds a tagged varint only when
      // it is not UNSPECIFIED.
      override fun encodedSize(value: CheckSimStatusResponse): Int {
        var size = value.unknownFields.size
        if (value.sim_swap_status != SimSwapStatus.SIM_SWAP_STATUS_UNSPECIFIED) size += SimSwapStatus.ADAPTER.encodedSizeWithTag(1, value.sim_swap_status)
        if (value.activation_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.activation_code)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CheckSimStatusResponse) {
        if (value.sim_swap_status != SimSwapStatus.SIM_SWAP_STATUS_UNSPECIFIED) SimSwapStatus.ADAPTER.encodeWithTag(writer, 1, value.sim_swap_status)
        if (value.activation_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activation_code)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes come first and tags run 2 then 1 because the reverse writer prepends. The
      // resulting bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: CheckSimStatusResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.activation_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activation_code)
        if (value.sim_swap_status != SimSwapStatus.SIM_SWAP_STATUS_UNSPECIFIED) SimSwapStatus.ADAPTER.encodeWithTag(writer, 1, value.sim_swap_status)
      }

      override fun decode(reader: ProtoReader): CheckSimStatusResponse {
        var sim_swap_status: SimSwapStatus = SimSwapStatus.SIM_SWAP_STATUS_UNSPECIFIED
        var activation_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognised status such as 5 is not lost. It is stored as a varint unknown field
            // under tag 1 while sim_swap_status keeps its prior value, so re-encoding still writes
            // 5.
            1 -> try {
              sim_swap_status = SimSwapStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag 2 replaces the earlier code, so the last occurrence wins.
            2 -> activation_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckSimStatusResponse(
          sim_swap_status = sim_swap_status,
          activation_code = activation_code,
          unknownFields = unknownFields
        )
      }

      // Neither field is treated as sensitive here, so activation_code passes through and only
      // unknown bytes are cleared.
      override fun redact(value: CheckSimStatusResponse): CheckSimStatusResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda against a fresh Builder and returns its build, allowing block-style
     * construction from Kotlin.
     */
    inline fun build(body: Builder.() -> Unit): CheckSimStatusResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }

}
