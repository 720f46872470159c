/*
 * Maps the four Qr health-check steps to their protobuf numbers 0 to 3 and back, so the Wire
 * runtime can write and read this enum. The adapter hands each decoded number to fromValue.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class Qr(override val value: Int) : WireEnum {
  QR_INVALID(0),
  QR_PAYMENT_METHOD_SELECTION(1),
  QR_CONFIRM_PAYMENT_INTENT(2),
  QR_HANDLE_PAYMENT_INTENT_NEXT_ACTION(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Qr> = object : EnumAdapter<Qr>(
      Qr::class,
      Syntax.PROTO_3,
      QR_INVALID
    ) {
      override fun fromValue(`value`: Int): Qr? = Qr.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): Qr? = when (value) {
      // Any number outside 0 to 3, such as 4, returns null instead of a constant.
      0 -> QR_INVALID
      1 -> QR_PAYMENT_METHOD_SELECTION
      2 -> QR_CONFIRM_PAYMENT_INTENT
      3 -> QR_HANDLE_PAYMENT_INTENT_NEXT_ACTION
      else -> null
    }
  }
}
