/*
 * Checks that TeaInputStream deciphers chained 8-byte blocks and strips their padding, by
 * comparing its output with a cipher written out in the test from the stream's own key fields. It
 * also checks that input which is not a whole number of blocks is rejected.
 */
package com.selvarel.streams

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.ByteArrayInputStream

class TeaInputStreamTest {
    private val key = intArrayOf(0x01234567, -0x76543211)
    private val iv = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)

    private fun stream(bytes: ByteArray) = TeaInputStream(ByteArrayInputStream(bytes), key, 0, iv, 16, 3)

    /**
     * Reads a private field by reflection; a null target reads a static field, as for delta.
     */
    private fun field(name: String, target: Any?): Int =
        TeaInputStream::class.java.getDeclaredField(name).apply { isAccessible = true }.get(target).let { (it as Number).toInt() }

    /** Enciphers [plain] (CBC, padded so that the last byte gives the padding) with the stream's own key schedule. */
    private fun encipher(plain: ByteArray): ByteArray {
        // Built only so its derived key words can be read; its empty input is never read.
        val reference = stream(ByteArray(0))
        val (k0, k1, k2, k3) = listOf("key0", "key1", "key2", "key3").map { field(it, reference) }
        val delta = field("delta", null)
        // Always 1 to 8 bytes, each holding the count: the 23 bytes of text below get one byte of
        // 1, while 16 bytes would get a whole extra block of eight 8s.
        val pad = 8 - plain.size % 8
        val padded = plain + ByteArray(pad) { pad.toByte() }
        var chain = iv
        val out = ByteArray(padded.size)
        for (b in padded.indices step 8) {
            val block = ByteArray(8) { (padded[b + it].toInt() xor chain[it].toInt()).toByte() }
            // Big-endian halves: bytes 0 to 3 go to v1 and bytes 4 to 7 to v0, and they are
            // written back in that same order below.
            var v1 = java.nio.ByteBuffer.wrap(block, 0, 4).int
            var v0 = java.nio.ByteBuffer.wrap(block, 4, 4).int
            for (i in 15 downTo 0) {
                v1 += ((v0 shl 4) + k0) xor (delta * (16 - i) + v0) xor ((v0 ushr 5) + k1)
                v0 += ((v1 shl 4) + k2) xor (delta * (16 - i) + v1) xor ((v1 ushr 5) + k3)
            }
            // Each ciphertext block is what gets mixed into the next plaintext block.
            chain = java.nio.ByteBuffer.allocate(8).putInt(v1).putInt(v0).array()
            chain.copyInto(out, b)
        }
        return out
    }

    @Test
    fun readsBlocksAndDropsThePadding() {
        val plain = "sixteen bytes, and more".toByteArray()

        assertArrayEquals(plain, stream(encipher(plain)).readBytes())
    }

    @Test
    fun shortBlockFails() {
        // Five bytes cannot fill one 8-byte block.
        val error = assertThrows(IllegalStateException::class.java) { stream(ByteArray(5)).read() }
        assert(error.message == "unexpected block size")
    }
}
