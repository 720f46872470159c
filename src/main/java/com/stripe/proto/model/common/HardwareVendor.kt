/*
 * Maps the wire integers 0, 1 and 2 to hardware vendor constants and back, with ADAPTER relying on
 * the same fromValue lookup.
 */
package com.stripe.proto.model.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class HardwareVendor(
    override val value: Int
) : WireEnum {
    INVALID_HARDWARE_VENDOR(0),
    BBPOS(1),
    VERIFONE(2);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<HardwareVendor> = object : EnumAdapter<HardwareVendor>(HardwareVendor::class,
                Syntax.PROTO_3, INVALID_HARDWARE_VENDOR) {
            override fun fromValue(value: Int): HardwareVendor? = HardwareVendor.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): HardwareVendor? = when (value) {
            0 -> INVALID_HARDWARE_VENDOR
            1 -> BBPOS
            2 -> VERIFONE
            else -> null
        }
    }
}
