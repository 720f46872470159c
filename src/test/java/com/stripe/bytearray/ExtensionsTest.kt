/*
 * Checks turning hex text into bytes and back.
 */
package com.stripe.bytearray

import com.stripe.bytearray.Extensions.hexStringToByteArray
import com.stripe.bytearray.Extensions.toHexString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ExtensionsTest {
    @Test
    fun hexRoundTrip() {
        // Mixed case is accepted, and the odd trailing digit b is ignored, leaving two bytes.
        assertArrayEquals(byteArrayOf(0x0a, -1), "0aFFb".hexStringToByteArray())
        // Output is lower case, two digits per byte.
        assertEquals("0aff", byteArrayOf(0x0a, -1).toHexString())
    }
}
