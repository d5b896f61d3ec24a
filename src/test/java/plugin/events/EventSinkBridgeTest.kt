/*
 * Checks that PluginChannel delivers events only while the Dart side listens. send returns false
 * before DartSide calls "listen" on the same channel name, true between "listen" and "cancel", and
 * false again after "cancel".
 */
package plugin.events

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.DartSide
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class EventSinkBridgeTest {
    @Test
    fun eventsGoOutOnlyWhileDartListens() {
        // The channel and DartSide share the activity engine's dartExecutor, so DartSide's listen
        // and cancel reach the handler that the channel's send consults.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = DartSide(activity)
        val channel = PluginChannel(activity.flutterEngine.dartExecutor, "plugin/events")
        assertEquals(false, channel.send("early"))
        dart.call("plugin/events", "listen")
        assertEquals(true, channel.send("now"))
        dart.call("plugin/events", "cancel")
        assertEquals(false, channel.send("late"))
    }
}
