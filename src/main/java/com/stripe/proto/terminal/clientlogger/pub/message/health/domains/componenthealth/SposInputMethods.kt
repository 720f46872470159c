/*
 * Encodes the SposInputMethods health result as a Wire enum. Each constant is paired with the
 * integer written to the protobuf stream, and fromValue turns decoded integers back into
 * constants.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class SposInputMethods(override val value: Int) : WireEnum {
  SPOS_INPUT_METHODS_INVALID(0),
  SPOS_INPUT_METHODS_ARE_CORRECT_IMES_ENABLED(1);

  companion object {
    /**
     * SPOS_INPUT_METHODS_INVALID is passed as the identity value, so that constant, number 0, acts
     * as the proto3 default.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<SposInputMethods> = object : EnumAdapter<SposInputMethods>(
      SposInputMethods::class,
      Syntax.PROTO_3,
      SPOS_INPUT_METHODS_INVALID
    ) {
      override fun fromValue(`value`: Int): SposInputMethods? = SposInputMethods.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): SposInputMethods? = when (value) {
      0 -> SPOS_INPUT_METHODS_INVALID
      1 -> SPOS_INPUT_METHODS_ARE_CORRECT_IMES_ENABLED
      else -> null
    }
  }
}
