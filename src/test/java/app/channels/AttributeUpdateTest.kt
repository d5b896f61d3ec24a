/*
 * Checks how AttributeUpdate turns its name and value into an update record. A value gives the set
 * action and null gives remove, and the millisecond argument becomes an ISO-8601 UTC timestamp.
 */
package app.channels

import json.JsonValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttributeUpdateTest {
    private fun update(name: String, value: JsonValue?) =
        AttributeUpdate().apply { attributeName = name; attributeValue = value }

    @Test
    fun setCarriesValueAndRemoveNone() {
        val set = update("age", JsonValue.wrap(42)).buildUpdate(0L)
        assertEquals("set", set.action)
        assertEquals("age", set.name)
        assertEquals(JsonValue.wrap(42), set.value)
        // 0 ms is the epoch. The 1500 ms below gives 00:00:01.500Z, so milliseconds are kept to
        // three digits.
        assertEquals("1970-01-01T00:00:00.000Z", set.timestamp)
        val remove = update("age", null).buildUpdate(1500L)
        assertEquals("remove", remove.action)
        assertNull(remove.value)
        assertEquals("1970-01-01T00:00:01.500Z", remove.timestamp)
    }

    /**
     * A JSON null is not the same as a Kotlin null: it is refused with IllegalArgumentException
     * instead of becoming a remove.
     */
    @Test(expected = IllegalArgumentException::class)
    fun jsonNullIsRefused() {
        update("age", JsonValue.NULL).buildUpdate(0L)
    }
}
