/*
 * Checks the ComposeUtils companion helpers and its decode entry point. Clearing mdcAdapter makes
 * getMdcAdapter build a no-op adapter, which it then keeps and returns again. toByteExact,
 * formatFloatRounded, requireSizeAndStep and toIntRectFromPacked are checked with in-range and
 * failing inputs. decode is checked through a subclass whose decodeWithBuffer copies the buffer's
 * bytes up to its limit.
 */
package app.compose.util

import app.compose.util.ComposeUtils.Companion.formatFloatRounded
import app.compose.util.ComposeUtils.Companion.toByteExact
import app.compose.util.ComposeUtils.Companion.toIntRectFromPacked
import core.DecodeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import unit.IntRect
import v4.InputBuffer
import java.nio.ByteBuffer

class ComposeUtilsTest {

    @Test
    fun withNoLoggingBackendTheNoOpAdapterIsCachedOnce() {
        // With no adapter set, getMdcAdapter has to make one; the assertSame below shows it is
        // kept.
        ComposeUtils.mdcAdapter = null
        val adapter = ComposeUtils.getMdcAdapter()
        adapter.put("k", "v")
        assertEquals(null, adapter.get("k"))
        assertSame(adapter, ComposeUtils.getMdcAdapter())
    }

    @Test
    fun numbersAreCheckedAndRounded() {
        // 200 is above Byte.MAX_VALUE yet accepted, so the range runs to 255, while 256 is
        // refused.
        assertEquals(200.toByte(), 200L.toByteExact())
        try {
            256L.toByteExact()
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("out of range: 256", e.message)
        }
        // 1.26 rounds to one decimal place, "1.3".
        assertEquals("1.3", 1.26f.formatFloatRounded())
        assertEquals("NaN", Float.NaN.formatFloatRounded())
        try {
            ComposeUtils.requireSizeAndStep(0, 0)
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("size 0 must be greater than zero.", e.message)
        }
        // Each long packs x in its high 32 bits and y in its low 32; (3, 4) is the corner and (10,
        // 20) the size, so right is 13 and bottom is 24.
        assertEquals(IntRect(3, 4, 13, 24), ((3L shl 32) or 4L).toIntRectFromPacked((10L shl 32) or 20L))
    }

    @Test
    fun decodeTakesOnlyAWholeArrayBackedBuffer() {
        val decoder = object : ComposeUtils() {
            override fun getType() = "bytes"

            override fun decodeWithBuffer(source: InputBuffer, buffer: ByteBuffer) =
                DecodeResult(buffer.array().copyOf(buffer.limit()), null)
        }
        val input = InputBuffer().also { it.data = ByteBuffer.wrap(byteArrayOf(1, 2, 3)) }
        assertEquals(listOf<Byte>(1, 2, 3), decoder.decode(input).output!!.toList())
        // With the position at 1 the buffer is no longer whole, and decode must refuse it.
        input.data!!.position(1)
        try {
            decoder.decode(input)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }
}
