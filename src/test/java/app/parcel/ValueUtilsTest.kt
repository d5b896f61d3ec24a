/*
 * Checks that the enum-name parsers match names in any letter case and throw JsonException on an
 * unknown name. It also checks that the string helpers keep their argument order.
 */
package app.parcel

import json.JsonException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ValueUtilsTest {
    @Test
    fun enumNamesParseIgnoringCaseAndUnknownThrows() {
        assertEquals(1, parseOrientation("Portrait"))
        assertEquals(3, parsePlatform("WEB"))
        assertEquals(2, parseWindowSize("medium"))
        assertThrows(JsonException::class.java) { parseOrientation("upside") }
    }

    @Test
    fun concatenationsKeepTheirArgumentOrder() {
        // From "abcdef", dropSuffix removes one character at the front and two at the end, leaving
        // "bcd".
        assertEquals("bcd", dropSuffix(2, 1, "abcdef"))
        assertEquals("TorchMode(value=1)", concatWithIntAndChar("TorchMode(value=", 1, ')'))
    }
}
