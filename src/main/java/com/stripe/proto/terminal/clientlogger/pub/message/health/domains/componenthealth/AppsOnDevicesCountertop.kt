/*
 * Maps feature-flow numbers from the protobuf wire format to enum constants and back for Wire.
 * Each constant carries its number in value, which Wire reads through WireEnum when encoding.
 * Decoding goes through ADAPTER, whose fromValue defers to the companion's fromValue table, so
 * both must list the same numbers.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

/**
 * Feature flows started by apps on countertop devices.
 */
enum class AppsOnDevicesCountertop(
  override val `value`: Int,
) : WireEnum {
  /**
   * Number 0 is the proto3 default, so this constant stands for an unset field.
   */
  APPS_ON_DEVICES_COUNTERTOP_INVALID(0),

  /**
   * Start of the collect payment method UI.
   */
  APPS_ON_DEVICES_COUNTERTOP_COLLECT_PAYMENT_METHOD_START_UI(1),

  /**
   * Start of the collect inputs UI.
   */
  APPS_ON_DEVICES_COUNTERTOP_COLLECT_INPUTS_START_UI(2),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AppsOnDevicesCountertop> = object :
        EnumAdapter<AppsOnDevicesCountertop>(
      AppsOnDevicesCountertop::class, Syntax.PROTO_3, APPS_ON_DEVICES_COUNTERTOP_INVALID) {
      override fun fromValue(`value`: Int): AppsOnDevicesCountertop? =
          AppsOnDevicesCountertop.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): AppsOnDevicesCountertop? = when (value) {
      0 -> APPS_ON_DEVICES_COUNTERTOP_INVALID
      1 -> APPS_ON_DEVICES_COUNTERTOP_COLLECT_PAYMENT_METHOD_START_UI
      2 -> APPS_ON_DEVICES_COUNTERTOP_COLLECT_INPUTS_START_UI
      else -> null
    }
  }
}
