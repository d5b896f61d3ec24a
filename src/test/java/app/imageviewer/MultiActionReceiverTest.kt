package app.imageviewer

import android.content.Intent
import android.os.Looper
import constraints.BroadcastConstraintTracker
import dispatching.NetworkEventDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Feeds broadcasts to the multi-action receiver and checks what each target records. Kind 3 drives
 * a constraint tracker whose own type picks the actions it follows: 0 for charging, 1 for battery
 * and 2 for storage. The airplane-mode receiver passes the mode on to a network event dispatcher
 * on the main looper. A kind paired with the wrong target type fails its cast.
 */
@RunWith(RobolectricTestRunner::class)
class MultiActionReceiverTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * One receiver class serves several targets, and the kind picks which target type it casts to
     * and how it reads the intent.
     */
    private fun receive(target: Any, kind: Int, intent: Intent) = MultiActionReceiver(target, kind).onReceive(context, intent)

    @Test
    fun chargingTrackerFollowsPowerBroadcastsAndIgnoresOthers() {
        val tracker = BroadcastConstraintTracker(0)
        receive(tracker, 3, Intent())
        // An intent with no action leaves the state null.
        assertNull(tracker.state)
        receive(tracker, 3, Intent("android.intent.action.ACTION_POWER_CONNECTED"))
        assertEquals(true, tracker.state)
        receive(tracker, 3, Intent("android.os.action.DISCHARGING"))
        assertEquals(false, tracker.state)
        // Only power-connected and discharging change the charging tracker, so battery-okay leaves
        // it false.
        receive(tracker, 3, Intent("android.intent.action.BATTERY_OKAY"))
        assertEquals(false, tracker.state)
    }

    @Test
    fun batteryAndStorageTrackersReadTheirOwnBroadcasts() {
        val battery = BroadcastConstraintTracker(1)
        // Battery-low sets the battery tracker to false, and the storage action is ignored.
        receive(battery, 3, Intent("android.intent.action.BATTERY_LOW"))
        assertEquals(false, battery.state)
        receive(battery, 3, Intent("android.intent.action.DEVICE_STORAGE_OK"))
        assertEquals(false, battery.state)
        val storage = BroadcastConstraintTracker(2)
        receive(storage, 3, Intent("android.intent.action.DEVICE_STORAGE_OK"))
        assertEquals(true, storage.state)
    }

    @Test
    fun airplaneModeIsHandedOnOnlyWithItsState() {
        val states = mutableListOf<Boolean>()
        val dispatcher = NetworkEventDispatcher(
            Looper.getMainLooper(),
            object : NetworkEventDispatcher.Listener {
                override fun onNetworkChanged(info: android.net.NetworkInfo?) = Unit

                override fun onAirplaneModeChanged(on: Boolean) {
                    states += on
                }
            },
        )
        val receiver = MultiActionReceiver(dispatcher)
        // An airplane-mode intent without the "state" extra reaches no listener; only the one
        // carrying true does.
        receiver.onReceive(context, Intent("android.intent.action.AIRPLANE_MODE"))
        receiver.onReceive(context, Intent("android.intent.action.AIRPLANE_MODE").putExtra("state", true))
        // The dispatcher delivers on the main looper, so the looper must run before the list is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true), states)
    }

    @Test(expected = ClassCastException::class)
    fun aKindWithAnotherOwnerFailsTheCast() {
        // Kind 0 expects another target type, so a constraint tracker fails the cast.
        receive(BroadcastConstraintTracker(0), 0, Intent())
    }
}
