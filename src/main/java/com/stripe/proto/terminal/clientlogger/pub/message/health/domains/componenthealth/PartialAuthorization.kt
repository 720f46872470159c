/*
 * Converts partial authorization events between enum constants and protobuf numbers for Wire. The
 * number table lives in the companion fromValue, which ADAPTER calls during decoding.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

enum class PartialAuthorization(
  override val `value`: Int,
) : WireEnum {
  PARTIAL_AUTHORIZATION_INVALID(0),

  /**
   * A partial authorization was requested.
   */
  PARTIAL_AUTHORIZATION_REQUESTED(1),

  /**
   * The request was partially authorized.
   */
  PARTIAL_AUTHORIZATION_PARTIALLY_AUTHORIZED(2),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PartialAuthorization> = object : EnumAdapter<PartialAuthorization>(
      PartialAuthorization::class, Syntax.PROTO_3, PARTIAL_AUTHORIZATION_INVALID) {
      override fun fromValue(`value`: Int): PartialAuthorization? =
          PartialAuthorization.fromValue(value)
    }

    /**
     * Only 0, 1 and 2 map to constants. A negative number or anything above 2 returns null, so
     * callers must expect the nullable result.
     */
    @JvmStatic
    fun fromValue(`value`: Int): PartialAuthorization? = when (value) {
      0 -> PARTIAL_AUTHORIZATION_INVALID
      1 -> PARTIAL_AUTHORIZATION_REQUESTED
      2 -> PARTIAL_AUTHORIZATION_PARTIALLY_AUTHORIZED
      else -> null
    }
  }
}
