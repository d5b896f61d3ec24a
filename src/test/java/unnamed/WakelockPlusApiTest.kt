/*
 * Drives the wakelock Pigeon host API through a simulated Dart side against a Robolectric-built
 * MainActivity and checks the replies on its channels. Each test sends an encoded message with
 * DartSide.message on a channel named from the prefix, the method and an optional suffix, then
 * checks the reply list or the window's keep-screen-on flag. A success reply is a one-element
 * list. A failure reply is a three-element list whose first two entries are the exception's class
 * name and its message. When no handler is registered there is no reply, which reads as null.
 */
package unnamed

import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.DartSide
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class WakelockPlusApiTest {
    /**
     * A method's channel name is this prefix plus the method name. When setUp is given a suffix,
     * "." and the suffix are added too, as with "isEnabled.a" below.
     */
    private val prefix = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi."
    private lateinit var activity: MainActivity
    private lateinit var dart: DartSide

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = DartSide(activity)
    }

    /**
     * The infix `and` binds tighter than `!=`, so the flag mask is applied before the result is
     * compared with zero.
     */
    private fun keepsScreenOn() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun toggleKeepsTheScreenOnAndIsEnabledSaysSo() {
        // listOf(null) is the success reply for a method that returns nothing.
        assertEquals(listOf(null), dart.message(prefix + "toggle", WakelockPlusApi.codec, listOf(ToggleMessage(true))))
        assertTrue(keepsScreenOn())
        assertEquals(listOf(IsEnabledMessage(true)), dart.message(prefix + "isEnabled", WakelockPlusApi.codec, null))
        dart.message(prefix + "toggle", WakelockPlusApi.codec, listOf(ToggleMessage(false)))
        assertTrue(!keepsScreenOn())
        assertEquals(listOf(IsEnabledMessage(false)), dart.message(prefix + "isEnabled", WakelockPlusApi.codec, null))
    }

    @Test
    fun failureIsAnsweredAsAPigeonError() {
        // Detaching the engine leaves the plugin with no foreground activity, so toggle fails and
        // the failure comes back as an error list rather than as a thrown exception.
        activity.flutterEngine.activityControlSurface.detachFromActivity()
        val reply = dart.message(prefix + "toggle", WakelockPlusApi.codec, listOf(ToggleMessage(true))) as List<*>
        assertEquals(3, reply.size)
        assertEquals("IllegalStateException", reply[0])
        assertTrue((reply[1] as String).contains("foreground activity"))
    }

    @Test
    fun suffixedChannelsAreSeparateAndANullApiRemovesTheHandler() {
        // Passing null as the API removes the handlers on the unsuffixed channels.
        WakelockPlusApi.setUp(activity.flutterEngine.dartExecutor, null)
        // With no handler, the engine answers nothing.
        assertEquals(null, dart.message(prefix + "isEnabled", WakelockPlusApi.codec, null))
        // A plugin registered with suffix "a" listens only on the suffixed names, so the plain
        // isEnabled channel still gets no reply.
        WakelockPlusApi.setUp(activity.flutterEngine.dartExecutor, dev.fluttercommunity.plus.wakelock.WakelockPlusPlugin(), "a")
        assertEquals(null, dart.message(prefix + "isEnabled", WakelockPlusApi.codec, null))
        val reply = dart.message(prefix + "isEnabled.a", WakelockPlusApi.codec, null) as List<*>
        // That plugin was never attached to an activity.
        assertEquals("IllegalStateException", reply[0])
    }
}
