/*
 * Defines the proto3 enum for surcharge consent collection and converts between wire integers and
 * its constants.
 */
package com.stripe.proto.event_channel.pub.message

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class SurchargeConsentCollection(
  override val value: Int,
) : WireEnum {
  SURCHARGE_CONSENT_COLLECTION_INVALID(0),

  DISABLED(1),

  ENABLED(2);

  companion object {
    /**
     * Zero maps to SURCHARGE_CONSENT_COLLECTION_INVALID, the proto3 default, and the adapter uses
     * that value as its identity.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<SurchargeConsentCollection> =
        object : EnumAdapter<SurchargeConsentCollection>(
      SurchargeConsentCollection::class, 
      Syntax.PROTO_3, 
      SURCHARGE_CONSENT_COLLECTION_INVALID
    ) {
      override fun fromValue(value: Int): SurchargeConsentCollection? = SurchargeConsentCollection.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): SurchargeConsentCollection? = when (value) {
      0 -> SURCHARGE_CONSENT_COLLECTION_INVALID
      1 -> DISABLED
      2 -> ENABLED
      else -> null
    }
  }
}
