/*
 * Tests ParsedUrl's default ports and its hex digit helper.
 */
package net.norvilor

import app.multi.DeferredTask
import org.junit.Assert.assertEquals
import org.junit.Test

class ParsedUrlTest {
    @Test
    fun missingPortsTakeTheSchemesDefault() {
        // A port of -1 means none was given: http takes 80, https takes 443, a scheme with no
        // known default stays at -1, and an explicit port is kept.
        assertEquals(80, ParsedUrl(DeferredTask("http", "media.test", -1)).port)
        assertEquals(443, ParsedUrl(DeferredTask("https", "media.test", -1)).port)
        assertEquals(-1, ParsedUrl(DeferredTask("rtmp", "media.test", -1)).port)
        assertEquals(8443, ParsedUrl(DeferredTask("https", "media.test", 8443)).port)
    }

    @Test
    fun hexDigitsInEitherCase() {
        // Letters map to 10 through 15 in either case, digits map to their own value, and anything
        // else maps to -1.
        assertEquals(listOf(11, 11, 9, -1), listOf('b', 'B', '9', 'g').map { ParsedUrl.hexDigit(it) })
    }
}
