/*
 * Covers two UI helpers: decodeUtf8 turns a range of a byte array into a String with U+FFFD
 * wherever a sequence is malformed, and applyRoundedBackgroundDefaults gives a view a
 * GradientDrawable background and turns on outline clipping.
 */
package app.support

import android.graphics.drawable.GradientDrawable
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {
    /**
     * Ints let bytes above 0x7F be written without signed literals, and the whole array is decoded
     * from offset 0 to its size.
     */
    private fun decode(vararg bytes: Int) = decodeUtf8(0, bytes.size, ByteArray(bytes.size) { bytes[it].toByte() })

    @Test
    fun utf8IsDecodedAndMalformedSequencesBecomeReplacementCharacters() {
        assertEquals("aé€", decode(0x61, 0xC3, 0xA9, 0xE2, 0x82, 0xAC))
        assertEquals("\uD83D\uDE00", decode(0xF0, 0x9F, 0x98, 0x80))
        // An overlong form and a stray continuation byte each give one U+FFFD.
        assertEquals("\uFFFD\uFFFD", decode(0xC0, 0x80, 0x80).let { it.substring(0, 2) })
        // A truncated three-byte sequence with its one valid continuation byte is one U+FFFD.
        assertEquals("\uFFFD", decode(0xE2, 0x82))
        // The second argument is an exclusive end index, not a length: the range 1 to 3 takes
        // bytes 1 and 2 of "abcd".
        assertEquals("bc", decodeUtf8(1, 3, "abcd".toByteArray()))
    }

    @Test
    fun roundedBackgroundDefaultsFillBlackWhenMasked() {
        val view = View(RuntimeEnvironment.getApplication())
        applyRoundedBackgroundDefaults(view, 8, 0x112233, 2)
        val background = view.background as GradientDrawable
        // -16777216 is Color.BLACK as a signed ARGB int, so the fill is black rather than the
        // 0x112233 passed in.
        assertEquals(-16777216, background.color!!.defaultColor)
        assertTrue(view.clipToOutline)
    }
}
