/*
 * Exercises three modes of StreamConfigHolder, chosen by its constructor. With 26, it turns a Key
 * into a cache key: the lowercase hex SHA-256 of what the key feeds the digest. Given a bit array
 * and a transport stream extractor, it parses a program table section. With 21, it runs tracked
 * suspend blocks one at a time, in start order.
 */
package app.camera.stream

import keys.Key
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import media.ParsableBitArray
import media.ParsableByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ts.TransportStreamExtractor
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class StreamConfigHolderTest {
    /**
     * Feeds only its text's bytes to the digest, so the expected key is the hash of those bytes.
     */
    private class TextKey(val text: String) : Key {
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(text.toByteArray())
        }
    }

    @Test
    fun cacheKeyIsTheSha256HexOfTheKeyAndRepeatsForTheSameKey() {
        val holder = StreamConfigHolder(26)
        val key = TextKey("abc")
        val expected = MessageDigest.getInstance("SHA-256").digest("abc".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(expected, holder.getCacheKey(key))
        // A second call with the same key gives the same hex, so the result does not depend on
        // earlier calls.
        assertEquals(expected, holder.getCacheKey(key))
    }

    @Test
    fun programTableAddsOneReaderPerProgramAndDropsTheTableReaderOutsideMode2() {
        // Section: 0x00, 0x80 (syntax bit), six skipped bytes, then entries of program number + pid:
        // program 0 (network pid, skipped), program 1 on pid 0x100, program 1 again (no second reader).
        val section = byteArrayOf(
            0x00, 0x80.toByte(), 0, 0, 0, 0, 0, 0,
            0x00, 0x00, 0xE0.toByte(), 0x10,
            0x00, 0x01, 0xE1.toByte(), 0x00,
            0x00, 0x01, 0xE1.toByte(), 0x00,
        )
        // Both modes add one reader for pid 0x100 and none for 0x10; only mode 2 keeps the table
        // reader at pid 0.
        for (mode in listOf(1, 2)) {
            val extractor = TransportStreamExtractor(mode)
            extractor.payloadReaders.put(0, "table reader")
            // The extractor starts with a table reader at pid 0; consume reads a copy of the
            // section, with a four-byte scratch bit array.
            StreamConfigHolder(ParsableBitArray(ByteArray(4)), extractor).consume(ParsableByteArray(section.copyOf()))
            // remainingPmtCount is 1, so the repeated program 1 is not counted twice.
            assertEquals(1, extractor.remainingPmtCount)
            assertNotNull(extractor.payloadReaders.get(0x100))
            assertNull(extractor.payloadReaders.get(0x10))
            assertEquals(mode == 2, extractor.payloadReaders.get(0) != null)
        }
    }

    @Test
    fun trackedRunsTakeTurnsInTheOrderTheyWereStarted() = runBlocking {
        val holder = StreamConfigHolder(21)
        val order = ArrayList<Int>()
        // first yields three times before recording, yet still comes before second, so runTracked
        // makes the second block wait until the first finishes.
        val first: suspend () -> Any? = { repeat(3) { yield() }; order.add(1) }
        val second: suspend () -> Any? = { order.add(2) }
        // The casts pass the suspend lambdas as plain Function1 values, the form runTracked
        // accepts.
        val a = async { holder.runTracked(first as Function1<*, *>) }
        val b = async { holder.runTracked(second as Function1<*, *>) }
        a.await(); b.await()
        assertEquals(listOf(1, 2), order)
    }
}
