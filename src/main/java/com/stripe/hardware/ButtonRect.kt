package com.stripe.hardware

/** A PIN pad key's rectangle on the screen, in pixels. */
data class ButtonRect(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
