/*
 * Proto3 enum setting whether surcharge consent is collected. Its value 0 is the default that the
 * adapter falls back to. ADAPTER converts between wire integers and constants through fromValue,
 * so each number is mapped in a single place.
 */
package com.stripe.proto.terminal.terminal.pub.common.server_driven_integration

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

public enum class SurchargeConsentCollection(
  override val value: Int,
) : WireEnum {
  SURCHARGE_CONSENT_COLLECTION_INVALID(0),
  DISABLED(1),
  ENABLED(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SurchargeConsentCollection> = object :
        EnumAdapter<SurchargeConsentCollection>(
      SurchargeConsentCollection::class, 
      Syntax.PROTO_3, 
      SURCHARGE_CONSENT_COLLECTION_INVALID
    ) {
      public override fun fromValue(`value`: Int): SurchargeConsentCollection? =
          SurchargeConsentCollection.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): SurchargeConsentCollection? = when (value) {
      0 -> SURCHARGE_CONSENT_COLLECTION_INVALID
      1 -> DISABLED
      2 -> ENABLED
      else -> null
    }
  }
}
