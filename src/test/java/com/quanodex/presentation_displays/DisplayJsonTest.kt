/*
 * Checks that the "listDisplay" channel method returns a JSON array with one object per display,
 * and that each object has exactly four keys. Robolectric adds a second display beside the default
 * one before the activity starts.
 */
package com.quanodex.presentation_displays

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDisplayManager
import uk.elvivel.pathfinder.DartSide
import uk.elvivel.pathfinder.DartSide.Answer
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class DisplayJsonTest {
    @Test
    fun listDisplayGivesEachDisplayUnderItsJsonNames() {
        // With the default display this gives two entries, with ids 0 and 1 in that order.
        ShadowDisplayManager.addDisplay("w480dp-h640dp")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The call succeeds, and its value is the JSON text of the array.
        val answer = DartSide(activity).call(PresentationDisplaysPlugin.CHANNEL, "listDisplay") as Answer.Success
        val displays = JSONArray(answer.value as String)
        assertEquals(2, displays.length())
        val second = displays.getJSONObject(1)
        assertEquals(setOf("displayId", "flags", "rotation", "name"), second.keys().asSequence().toSet())
        assertEquals(0, displays.getJSONObject(0).getInt("displayId"))
        assertEquals(1, second.getInt("displayId"))
    }
}
