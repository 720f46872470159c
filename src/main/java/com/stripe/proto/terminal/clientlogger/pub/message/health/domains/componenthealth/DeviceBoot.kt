/*
 * Converts device boot milestones between enum constants and protobuf numbers for Wire. Encoding
 * takes value from each constant, and decoding goes through ADAPTER, which calls the companion
 * fromValue.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

enum class DeviceBoot(
  override val `value`: Int,
) : WireEnum {
  DEVICE_BOOT_INVALID(0),

  /**
   * A valid kiosk app was booted.
   */
  DEVICE_BOOT_VALID_KIOSK_APP(1),

  /**
   * Reader app launched to splash screen.
   */
  DEVICE_BOOT_READER_APP_LAUNCHED_TO_SPLASH(2),

  /**
   * Reader app launched to the Fragment screen.
   */
  DEVICE_BOOT_READER_APP_LAUNCHED_FRAGMENT(3),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceBoot> = object : EnumAdapter<DeviceBoot>(
      DeviceBoot::class, Syntax.PROTO_3, DEVICE_BOOT_INVALID) {
      // Delegating here keeps a single number table. A constant added to the enum but not to
      // fromValue would still encode, yet it would fail to decode.
      override fun fromValue(`value`: Int): DeviceBoot? = DeviceBoot.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): DeviceBoot? = when (value) {
      0 -> DEVICE_BOOT_INVALID
      1 -> DEVICE_BOOT_VALID_KIOSK_APP
      2 -> DEVICE_BOOT_READER_APP_LAUNCHED_TO_SPLASH
      3 -> DEVICE_BOOT_READER_APP_LAUNCHED_FRAGMENT
      else -> null
    }
  }
}
