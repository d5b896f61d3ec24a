/*
 * Small unit checks. Pacer.delayFor waits only for a finite positive duration. SystemConfig reads
 * a key from its overrides map first, then the system properties, then the default. The remaining
 * tests pin the outputs of the text helpers, CornerRadii.toRadii, TimeCriteria and TimeoutConfig.
 */
package app.timing

import app.config.SystemConfig
import app.config.TimeoutConfig
import app.criteria.TimeCriteria
import app.timeout.TimeoutType
import app.model.CornerRadii
import app.preferences2.ParseErrorMessage
import app.routing.regexQuoteFunction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class TimingAndConfigTest {

    @Test
    fun pacerWaitsTheWholeDurationAndSkipsInfiniteOrNegative() = runBlocking {
        val start = System.currentTimeMillis()
        Pacer.delayFor(60.milliseconds)
        assertTrue(System.currentTimeMillis() - start >= 60)
        val quick = System.currentTimeMillis()
        Pacer.delayFor(Duration.INFINITE)
        Pacer.delayFor((-5).milliseconds)
        // Both calls together took under 50 ms, so neither the infinite nor the negative duration
        // is waited out.
        assertTrue(System.currentTimeMillis() - quick < 50)
    }

    @Test
    fun configOverrideWinsOverPropertyWhichWinsOverDefault() {
        val key = "include_visitor_info_in_conversation_info"
        assertTrue(SystemConfig.isVisitorInfoIncluded())
        // With no override set, the system property alone turns the default true into false.
        System.setProperty(key, "FALSE")
        try {
            assertFalse(SystemConfig.isVisitorInfoIncluded())
            // An override beats the system property.
            SystemConfig.overrides[key] = true
            assertTrue(SystemConfig.isVisitorInfoIncluded())
        } finally {
            System.clearProperty(key)
            SystemConfig.overrides.remove(key)
        }
        assertEquals("d", SystemConfig.getConfigValue("no.such.key", "d"))
    }

    @Test
    fun textHelpers() {
        assertEquals("\uD83D\uDE00", CodePointToString(0x1F600))
        assertTrue(Regex(regexQuoteFunction("a.b*")).matches("a.b*"))
        assertFalse(Regex(regexQuoteFunction("a.b")).matches("axb"))
        assertEquals("Failed to parse features", ParseErrorMessage.PARSE_ERROR())
    }

    @Test
    fun cornerRadiiGoInDrawableOrder() {
        val radii = CornerRadii(1, 2, 3, null).toRadii { it * 10 }
        // Drawable order is top-left, top-right, bottom-right, bottom-left as x,y pairs, each
        // value scaled by 10. The third argument lands in the last pair, and the null fourth lands
        // in the third pair as 0.
        assertArrayEquals(floatArrayOf(10f, 10f, 20f, 20f, 0f, 0f, 30f, 30f), radii, 0f)
    }

    @Test
    fun timeCriteriaBoundsAreInclusiveAndOpenWhenMissing() {
        assertTrue(TimeCriteria(5, null).isActiveAt(5))
        // The end bound 3 lies before 4, so the criteria is inactive, while a start of 5 on its
        // own still includes 5.
        assertFalse(TimeCriteria(null, 3).isActiveAt(4))
        assertEquals("{\"start_timestamp\":5,\"end_timestamp\":null}", TimeCriteria(5, null).toJsonValue().toString())
        assertEquals(5000L, TimeoutConfig.getTimeoutMillis(TimeoutType.DISPLAY_FIELDS))
    }
}
