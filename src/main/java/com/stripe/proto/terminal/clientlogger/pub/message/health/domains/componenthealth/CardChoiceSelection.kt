package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

enum class CardChoiceSelection(
  override val `value`: Int,
) : WireEnum {
  /**
   * Zero is the proto3 default, so a field that was never written reads back as this constant
   * rather than as a selection.
   */
  CARD_CHOICE_SELECTION_INVALID(0),

  /**
   * The transaction was completed.
   */
  CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED(1),

  /**
   * The payment was confirmed.
   */
  CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION(2),

  /**
   * The application was selected via the card choice button.
   */
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON(3),

  /**
   * The application was selected via PIN entry.
   */
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN(4),

  /**
   * The application was selected via payment confirmation.
   */
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION(5),

  /**
   * The application was selected manually.
   */
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION(6),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CardChoiceSelection> = object : EnumAdapter<CardChoiceSelection>(
      CardChoiceSelection::class, Syntax.PROTO_3, CARD_CHOICE_SELECTION_INVALID) {
      // The adapter defers to the static fromValue, so encoding and decoding share one number
      // mapping.
      override fun fromValue(`value`: Int): CardChoiceSelection? =
          CardChoiceSelection.fromValue(value)
    }

    /**
     * The numbers are the wire encoding, so renumbering an existing constant would misread values
     * encoded earlier. Unknown numbers such as 7 return null.
     */
    @JvmStatic
    fun fromValue(`value`: Int): CardChoiceSelection? = when (value) {
      0 -> CARD_CHOICE_SELECTION_INVALID
      1 -> CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED
      2 -> CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION
      3 -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON
      4 -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN
      5 -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION
      6 -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION
      else -> null
    }
  }
}
