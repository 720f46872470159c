/*
 * Exercises the TLV codec on hex strings. It parses nested and flat objects and writes them back
 * byte for byte, handles long-form lengths, and rejects malformed input with
 * IllegalArgumentException. It also maps known tags into typed message classes such as the
 * application definition file and the online PIN block. Unknown or repeated records are kept
 * aside, not dropped.
 */
package com.stripe.kmpcore.ktlv

import com.stripe.kmpcore.ktlv.messages.bbpos.OnlineAuthorizationRequestPinBlock
import com.stripe.kmpcore.ktlv.messages.emv.ApplicationDefinitionFile
import com.stripe.kmpcore.ktlv.wire.Tag
import com.stripe.kmpcore.ktlv.wire.TlvDataObject
import com.stripe.kmpcore.ktlv.wire.TlvObjectList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class TlvTest {
    @Test
    fun parsesNestedObjectsAndWritesThemBack() {
        // The 6F template declares 9 bytes, exactly the 84 object with its tag, length and 7 value
        // bytes. The 9F12 object therefore sits beside the template at the top level, not inside
        // it.
        val hex = "6F09" + "8407A0000000031010" + "9F1201AA"

        val list = TlvObjectList.fromStringOrThrow(hex)

        // Writing back must reproduce the input exactly, with uppercase hex and the same length
        // encoding.
        assertEquals(hex, list.toString())
        val template = list[0]
        assert(template.isConstructed)
        // constructedObjectList() is non-null only for constructed tags. The primitive 84 object
        // returns null below.
        val inner = template.constructedObjectList()!!
        assertEquals("8407A0000000031010", inner[0].toString())
        assertNull(inner[0].constructedObjectList())
        // firstWith searches the top-level list and finds the 9F12 object that follows the
        // template. The two-byte tag shows that multi-byte tags are matched whole.
        assertEquals(TlvDataObject.fromStringOrThrow("9F1201AA"), list.firstWith(Tag.fromByteArrayUnchecked(byteArrayOf(0x9F.toByte(), 0x12))))
    }

    @Test
    fun longFormLengthsAreReadAndWritten() {
        val value = ByteArray(300) { it.toByte() }
        // A 300-byte value cannot use a single-byte length, because short form only reaches 127.
        val encoded = TlvDataObject(Tag.fromByteArrayUnchecked(byteArrayOf(0xC1.toByte())), value).toString()

        // 0x82 means two length bytes follow, and 0x012C is 300.
        assert(encoded.startsWith("C182012C"))
        assertArrayEquals(value, TlvDataObject.fromStringOrThrow(encoded).value)
        // 0x81 means one length byte follows, and 0xC8 is 200. The one-byte long form is accepted
        // on read even though 200 is above the short-form limit.
        assertEquals(200, TlvDataObject.fromStringOrThrow("C181C8" + "00".repeat(200)).length)
    }

    @Test
    fun malformedInputFails() {
        // Declares 5 value bytes but supplies only 2.
        assertThrows(IllegalArgumentException::class.java) { TlvObjectList.fromStringOrThrow("5005AABB") }
        // Parsing a single object rejects a trailing byte after a complete object.
        assertThrows(IllegalArgumentException::class.java) { TlvDataObject.fromStringOrThrow("5001AA00") }
        // A two-byte tag with its second byte missing.
        assertThrows(IllegalArgumentException::class.java) { TlvObjectList.fromStringOrThrow("9F") }
        // An odd number of hex digits cannot form whole bytes.
        assertThrows(IllegalArgumentException::class.java) { TlvObjectList.fromStringOrThrow("5") }
    }

    @Test
    fun readsApplicationDefinitionFileRecords() {
        val adf = ApplicationDefinitionFile.fromStringOrThrow("5004564953414F02A0008701019F120243429F0101FF5001EE")

        assertArrayEquals("VISA".toByteArray(), adf.rawApplicationLabel)
        assertArrayEquals(byteArrayOf(0xA0.toByte(), 0), adf.adfName)
        assertArrayEquals(byteArrayOf(1), adf.rawApplicationPriorityIndicator)
        assertArrayEquals("CB".toByteArray(), adf.rawApplicationPreferredName)
        // Records the file type does not map are kept in order as extraneous fields. This includes
        // a second 50 record once the first 50 has filled the label.
        assertEquals(listOf("9F0101FF", "5001EE"), adf.extraneousFields.map { it.toString() })
    }

    @Test
    fun buildsAndParsesTheOnlinePinBlock() {
        val block = OnlineAuthorizationRequestPinBlock.fromEpbAndEpbKsn(byteArrayOf(0x12, 0x34), byteArrayOf(0x56))

        val hex = block.toTlvString()

        // Output puts the 99 record (the EPB bytes) before the C1 record (the KSN bytes), each
        // with a one-byte length.
        assertEquals("99021234C10156", hex)
        // Parsing accepts the two records in the other order and still produces an equal block.
        assertEquals(block, OnlineAuthorizationRequestPinBlock.fromStringOrThrow("C1015699021234"))
    }
}
