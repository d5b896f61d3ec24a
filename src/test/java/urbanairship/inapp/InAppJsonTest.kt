/*
 * Checks the JSON text that HexColor and MediaInfo give from toString, and their equals and
 * hashCode.
 */
package urbanairship.inapp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppJsonTest {
    @Test
    fun hexColorWritesUnsignedHexPaddedToNineCharacters() {
        // As a Long literal 0xFFFF0000 is outside Int range, so toInt() gives a negative Int; the
        // expected "#ffff0000" shows it is written as unsigned hex.
        assertEquals("\"#ffff0000\"", HexColor(0xFFFF0000.toInt()).toString())
        // 0xFF0000 gives the hex digits "ff0000", and the expected text shows them padded on the
        // right with zeros to nine characters, counting the "#".
        assertEquals("\"#ff000000\"", HexColor(0xFF0000).toString())
        assertEquals(HexColor(5), HexColor(5))
        assertNotEquals(HexColor(5), object : Any() {})
    }

    @Test
    fun mediaInfoWritesItsTypeValueAndANullDescription() {
        val media = MediaInfo("a.png", MediaType.IMAGE, null)
        // MediaType.IMAGE is written as "image", and a null description is written as an explicit
        // JSON null.
        assertEquals("""{"url":"a.png","type":"image","description":null}""", media.toString())
        assertEquals(media, MediaInfo("a.png", MediaType.IMAGE, null))
        assertEquals(media.hashCode(), MediaInfo("a.png", MediaType.IMAGE, null).hashCode())
        assertNotEquals(media, MediaInfo("a.png", MediaType.VIDEO, null))
    }
}
