/*
 * Checks that ActionValue survives a Parcel round trip with equal value, hash and JSON text. It
 * also checks that results always carry a value, JSON null when none is given.
 */
package app.actions

import android.os.Parcel
import json.JsonValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionValueTest {

    @Test
    fun valueSurvivesAParcel() {
        val value = ActionValue(JsonValue.wrap(mapOf("deep_link" to "app://home", "count" to 2, "tags" to listOf("a", null))))
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds to the start, since writing left the position at the end.
        parcel.setDataPosition(0)
        val read = ActionValue.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(value, read)
        assertEquals(value.hashCode(), read.hashCode())
        // The JSON text keeps the map's insertion order and writes each slash in the link escaped
        // as backslash-slash.
        assertEquals("{\"deep_link\":\"app:\\/\\/home\",\"count\":2,\"tags\":[\"a\",null]}", read.toString())
    }

    @Test
    fun resultsAlwaysCarryAValue() {
        assertEquals(ActionValue(null), ActionValue())
        assertSame(JsonValue.NULL, ActionResult.success().value.payload)
        val failure = ActionResult.failure(IllegalStateException("x"))
        assertEquals(4, failure.status)
        assertEquals(JsonValue.NULL, failure.value.payload)
        assertEquals("\"v\"", ActionResult.withValue(ActionValue(JsonValue.wrap("v"))).value.toString())
    }
}
