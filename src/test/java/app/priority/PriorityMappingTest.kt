/*
 * PriorityMapping turns each transport Priority into a stored int and back. A value with no
 * Priority throws IllegalArgumentException with the number in its message.
 */
package app.priority

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.Priority

@RunWith(RobolectricTestRunner::class)
class PriorityMappingTest {

    @Test
    fun everyPriorityRoundTripsThroughItsStoredValue() {
        // DEFAULT, VERY_LOW and HIGHEST are stored as 0, 1 and 2.
        assertEquals(listOf(0, 1, 2), listOf(Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST).map { PriorityMapping.toValue(it) })
        // Every enum constant has to survive toValue followed by fromValue.
        for (priority in Priority.values()) {
            assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)))
        }
    }

    @Test
    fun unknownStoredValueFailsWithItsNumber() {
        try {
            // 7 has no Priority, so the lookup throws.
            PriorityMapping.fromValue(7)
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Unknown Priority for value 7", e.message)
        }
    }
}
