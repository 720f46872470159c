/*
 * Translates between the two SetReaderDisplay health outcomes and their protobuf integers. It
 * gives Wire a proto3 adapter whose default is the zero constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class SetReaderDisplay(override val value: Int) : WireEnum {
  SET_READER_DISPLAY_INVALID(0),
  SET_READER_DISPLAY_END_TO_END(1);

  companion object {
    /**
     * Exposed as a static field, so Java callers reach it without going through Companion.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<SetReaderDisplay> = object : EnumAdapter<SetReaderDisplay>(
      SetReaderDisplay::class,
      Syntax.PROTO_3,
      SET_READER_DISPLAY_INVALID
    ) {
      override fun fromValue(`value`: Int): SetReaderDisplay? = SetReaderDisplay.fromValue(value)
    }

    /**
     * Any number other than 0 or 1, such as 2, returns null rather than a constant.
     */
    @JvmStatic
    fun fromValue(`value`: Int): SetReaderDisplay? = when (value) {
      0 -> SET_READER_DISPLAY_INVALID
      1 -> SET_READER_DISPLAY_END_TO_END
      else -> null
    }
  }
}
