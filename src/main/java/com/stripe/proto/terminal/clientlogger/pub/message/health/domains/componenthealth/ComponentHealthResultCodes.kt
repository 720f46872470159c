/*
 * Lists the result codes a component health event can report and converts them to and from
 * protobuf numbers with Wire. The numbers skip ranges, so each constant's value and its branch in
 * fromValue must be kept in step by hand, since ADAPTER decodes through that table.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

/**
 * Success
 * Cancelled
 * No network
 *
 * Merchant integration error
 * Unknown stripe error
 * Timeout
 */
enum class ComponentHealthResultCodes(
  override val `value`: Int,
) : WireEnum {
  /**
   * Zero is the proto3 default, so this constant stands for an unset result.
   */
  COMPONENT_HEALTH_RESULT_CODES_INVALID(0),

  /**
   * Success
   */
  COMPONENT_HEALTH_RESULT_SUCCESS(200),

  /**
   * Cancelled
   */
  COMPONENT_HEALTH_RESULT_CANCELLED(201),

  /**
   * No network
   */
  COMPONENT_HEALTH_RESULT_NO_NETWORK(202),

  /**
   * Merchant integration error
   */
  COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR(400),

  /**
   * unspecified stripe error
   */
  COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR(500),

  /**
   * Timeout error
   */
  COMPONENT_HEALTH_RESULT_TIMEOUT(501),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ComponentHealthResultCodes> = object : EnumAdapter<ComponentHealthResultCodes>(
      ComponentHealthResultCodes::class, Syntax.PROTO_3, COMPONENT_HEALTH_RESULT_CODES_INVALID) {
      override fun fromValue(`value`: Int): ComponentHealthResultCodes? =
          ComponentHealthResultCodes.fromValue(value)
    }

    /**
     * Gaps between the listed numbers fall to null. fromValue(202) gives the no-network constant,
     * but fromValue(203) or fromValue(300) match no branch and return null.
     */
    @JvmStatic
    fun fromValue(`value`: Int): ComponentHealthResultCodes? = when (value) {
      0 -> COMPONENT_HEALTH_RESULT_CODES_INVALID
      200 -> COMPONENT_HEALTH_RESULT_SUCCESS
      201 -> COMPONENT_HEALTH_RESULT_CANCELLED
      202 -> COMPONENT_HEALTH_RESULT_NO_NETWORK
      400 -> COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR
      500 -> COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
      501 -> COMPONENT_HEALTH_RESULT_TIMEOUT
      else -> null
    }
  }
}
