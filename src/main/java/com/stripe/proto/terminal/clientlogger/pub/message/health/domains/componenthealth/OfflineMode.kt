/*
 * Converts offline-mode operation kinds between enum constants and protobuf numbers for Wire, from
 * activation through intent creation and confirmation to request forwarding. Each constant's value
 * is written on encode. ADAPTER decodes by calling the companion fromValue, so the numbers 0 to 8
 * there must match the constructor arguments.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

enum class OfflineMode(
  override val `value`: Int,
) : WireEnum {
  OFFLINE_MODE_INVALID(0),

  /**
   * Offline activation.
   */
  OFFLINE_MODE_OFFLINE_ACTIVATION(1),

  /**
   * Online activation and setup.
   */
  OFFLINE_MODE_ONLINE_ACTIVATION_SETUP(2),

  /**
   * Creating a payment intent.
   */
  OFFLINE_MODE_CREATE_PAYMENT_INTENT(3),

  /**
   * Confirming a payment intent.
   */
  OFFLINE_MODE_CONFIRM_PAYMENT_INTENT(4),

  /**
   * Creating a setup intent.
   */
  OFFLINE_MODE_CREATE_SETUP_INTENT(5),

  /**
   * Confirming a setup intent.
   */
  OFFLINE_MODE_CONFIRM_SETUP_INTENT(6),

  /**
   * Fetching forwarding credentials.
   */
  OFFLINE_MODE_FETCH_FORWARDING_CREDENTIALS(7),

  /**
   * Forwarding an API request.
   */
  OFFLINE_MODE_FORWARD_API_REQUEST(8),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OfflineMode> = object : EnumAdapter<OfflineMode>(
      OfflineMode::class, Syntax.PROTO_3, OFFLINE_MODE_INVALID) {
      override fun fromValue(`value`: Int): OfflineMode? = OfflineMode.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): OfflineMode? = when (value) {
      0 -> OFFLINE_MODE_INVALID
      1 -> OFFLINE_MODE_OFFLINE_ACTIVATION
      2 -> OFFLINE_MODE_ONLINE_ACTIVATION_SETUP
      3 -> OFFLINE_MODE_CREATE_PAYMENT_INTENT
      4 -> OFFLINE_MODE_CONFIRM_PAYMENT_INTENT
      5 -> OFFLINE_MODE_CREATE_SETUP_INTENT
      6 -> OFFLINE_MODE_CONFIRM_SETUP_INTENT
      7 -> OFFLINE_MODE_FETCH_FORWARDING_CREDENTIALS
      8 -> OFFLINE_MODE_FORWARD_API_REQUEST
      else -> null
    }
  }
}
