/*
 * Checks the values a StatusBarOptions has when it is built with no arguments.
 */
package com.capacitorjs.plugins.statusbar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StatusBarOptionsTest {
    @Test
    fun defaults() {
        val options = StatusBarOptions()

        assertEquals("DEFAULT", options.style)
        assertTrue(options.isOverlay)
        // Opaque black as a signed Int, since 0xFF000000 is larger than Int.MAX_VALUE and turns
        // negative.
        assertEquals(0xFF000000.toInt(), options.backgroundColor)
    }
}
