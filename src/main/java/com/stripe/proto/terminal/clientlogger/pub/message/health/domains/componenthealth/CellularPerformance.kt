/*
 * Encodes and decodes cellular performance events as protobuf enum numbers using Wire. The value
 * field gives the number written when encoding. Decoding resolves numbers through the companion
 * fromValue, which ADAPTER calls, so a new constant needs a matching branch there.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

enum class CellularPerformance(
  override val `value`: Int,
) : WireEnum {
  CELLULAR_PERFORMANCE_INVALID(0),

  /**
   * Delay until cellular connectivity on boot.
   */
  CELLULAR_PERFORMANCE_ON_BOOT_DELAY(1),

  /**
   * Wifi was toggled.
   */
  CELLULAR_PERFORMANCE_WIFI_TOGGLED(2),

  /**
   * Time taken to fall back to the cellular network.
   */
  CELLULAR_PERFORMANCE_NETWORK_FALLBACK_TIME(3),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CellularPerformance> = object : EnumAdapter<CellularPerformance>(
      CellularPerformance::class, Syntax.PROTO_3, CELLULAR_PERFORMANCE_INVALID) {
      override fun fromValue(`value`: Int): CellularPerformance? =
          CellularPerformance.fromValue(value)
    }

    /**
     * Numbers outside 0 to 3 return null. For example, fromValue(4) finds no branch and yields
     * null rather than a default constant.
     */
    @JvmStatic
    fun fromValue(`value`: Int): CellularPerformance? = when (value) {
      0 -> CELLULAR_PERFORMANCE_INVALID
      1 -> CELLULAR_PERFORMANCE_ON_BOOT_DELAY
      2 -> CELLULAR_PERFORMANCE_WIFI_TOGGLED
      3 -> CELLULAR_PERFORMANCE_NETWORK_FALLBACK_TIME
      else -> null
    }
  }
}
