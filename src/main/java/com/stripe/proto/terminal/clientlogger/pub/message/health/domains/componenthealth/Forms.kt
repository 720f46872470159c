/*
 * Converts the forms flow marker between enum constants and protobuf numbers for Wire, with two
 * constants: 0 as the proto3 default and 1 for the end-to-end flow.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

enum class Forms(
  override val `value`: Int,
) : WireEnum {
  FORMS_INVALID(0),

  /**
   * Forms from start to finish.
   */
  FORMS_END_TO_END(1),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Forms> = object : EnumAdapter<Forms>(
      Forms::class, Syntax.PROTO_3, FORMS_INVALID) {
      override fun fromValue(`value`: Int): Forms? = Forms.fromValue(value)
    }

    /**
     * Any number other than 0 or 1 returns null.
     */
    @JvmStatic
    fun fromValue(`value`: Int): Forms? = when (value) {
      0 -> FORMS_INVALID
      1 -> FORMS_END_TO_END
      else -> null
    }
  }
}
