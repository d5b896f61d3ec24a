/*
 * Checks ViewHelper's JSON helpers. String parsing gives null for null input and JsonValue.NULL
 * for text that fails to parse, and placement parsing matches names exactly.
 */
package app.platform.util

import app.dispatch.Placement
import json.JsonException
import json.JsonValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewHelperTest {
    @Test
    fun jsonStringsParseNullStaysNullAndMalformedIsJsonNull() {
        assertEquals("top", ViewHelper.jsonValueFromString("\"top\"")!!.requireString())
        assertNull(ViewHelper.jsonValueFromString(null))
        assertSame(JsonValue.NULL, ViewHelper.jsonValueFromString("{oops"))
    }

    @Test(expected = JsonException::class)
    fun placementMatchesExactlyOrThrows() {
        assertEquals(Placement.BOTTOM, ViewHelper.parsePlacement(JsonValue.wrap("bottom")))
        // The capitalised "Bottom" throws JsonException, which the expected annotation catches,
        // after the exact lowercase match above has passed.
        ViewHelper.parsePlacement(JsonValue.wrap("Bottom"))
    }
}
