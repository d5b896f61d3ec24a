/*
 * Tests three uses of Wrapper, chosen by constructor argument. The first is a JSON map builder,
 * the second a role check on a JsonMap, and the third an event forwarder over an EventNode that
 * reports every event and updates the node's cancelled flag on dismissals.
 */
package app.pex

import json.JsonException
import json.JsonMap
import json.JsonValue
import layout.EventNode
import layoutevents.ButtonResult
import layoutevents.ClosedResult
import layoutevents.DismissedEvent
import layoutevents.TapEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporter.EventReporter
import wrapped.WrappedReport

@RunWith(RobolectricTestRunner::class)
class WrapperTest {
    @Test
    fun mapBuilderDropsNullsAndCopiesThroughPut() {
        // Wrapper(17) is the map builder; putLong takes its value before its key, unlike
        // putString.
        val builder = Wrapper(17)
        builder.putString("name", "a")
        builder.putLong(3L, "count")
        // Putting null for an existing key removes it and a null value for a new key adds nothing,
        // and putAll also skips JSON null entries, so only count and flag remain.
        builder.putString("name", null)
        builder.putValue(null, "gone")
        builder.putAll(JsonMap(mapOf("flag" to JsonValue.wrap(true), "empty" to JsonValue.NULL)))
        assertEquals(JsonValue.wrap(mapOf("count" to 3L, "flag" to true)), JsonValue.wrap(builder.build().map))
    }

    @Test(expected = JsonException::class)
    fun roleOtherThanListItemIsRefused() {
        // Any type other than a list item makes the constructor throw JsonException.
        Wrapper(JsonMap(mapOf("type" to JsonValue.wrap("button"))))
    }

    @Test
    fun dismissalIsReportedThenSetsTheState() {
        val reports = mutableListOf<Any>()
        val node = EventNode(object : EventReporter {
            override fun report(report: Any, layoutData: Any?) {
                reports.add(report)
            }
        })
        val wrapper = Wrapper(node)
        wrapper.onReportingEvent(TapEvent("tap", null))
        // A dismissal whose button result has its flag true sets cancelled, and a later dismissal
        // by close clears it again; the tap is only reported, and all three events reach the
        // reporter in order.
        wrapper.onReportingEvent(DismissedEvent(ButtonResult("ok", null, true), 5L, null))
        assertTrue(node.cancelled)
        wrapper.onReportingEvent(DismissedEvent(ClosedResult, 7L, null))
        assertFalse(node.cancelled)
        assertEquals(3, reports.size)
        assertEquals("tap", (reports[0] as WrappedReport).payload)
    }
}
