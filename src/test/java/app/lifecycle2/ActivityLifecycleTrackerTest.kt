/*
 * Checks that the shared activity lifecycle tracker follows real activity transitions as
 * Robolectric drives them. When a screen starts, the tracker sets the foreground flag and the
 * current activity. When the last started screen stops, it clears them. On destroy it drops the
 * activity's refs, hash code and state entry. Because the tracker and the ApplicationManager
 * collections are static state seen by every test, register resets them and then registers the
 * tracker again. The call-screen test collects the media action flow to see what tearing down a
 * MediaActivity emits and which conversation flags it clears.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import activities.MediaActivity
import app.consent.AnonymousNames
import conversation.ConversationState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.MediaAction
import app.launcher.LauncherManager
import app.platform.util.ViewHelper
import manager.ApplicationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleTrackerTest {
    /**
     * The tracker is one shared instance, so each test inherits whatever the previous test left in
     * it unless register resets it.
     */
    private val tracker = ActivityLifecycleTracker.instance
    private lateinit var application: Application

    /** Registers the shared tracker on this test's application as the widget's init provider does. */
    @Before
    fun register() {
        application = RuntimeEnvironment.getApplication()
        // Taking off any earlier registration and zeroing the count, refs and hash codes gives
        // every test the same start: no started activities and nothing tracked.
        application.unregisterActivityLifecycleCallbacks(tracker)
        tracker.startedActivityCount = 0
        tracker.activityRefs.clear()
        ApplicationManager.activityHashCodes.clear()
        // Switched on before registering, because every test expects the callbacks to change the
        // tracker's state.
        ActivityLifecycleTracker.trackingEnabled = true
        // The second argument here is false; aSecondRegistrationIsIgnored makes the same call
        // again with true.
        ViewHelper.registerLifecycleCallbacks(application, false)
    }

    @Test
    fun followsTheAppsScreensFromStartToDestroy() {
        // setup runs create, start and resume, so one activity counts as started before the
        // asserts.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(ActivityLifecycleTracker.inForeground)
        assertSame(activity, ApplicationManager.currentActivity)
        // Activities are tracked by hashCode, so the list holds exactly one entry, this activity's
        // hash code.
        assertEquals(listOf(activity.hashCode()), ApplicationManager.activityHashCodes.toList())

        // Pause and stop bring the started count from 1 to 0, which clears the current activity
        // and the foreground flag while leaving launcherHidden false.
        controller.pause().stop()
        assertNull(ApplicationManager.currentActivity)
        assertFalse(ActivityLifecycleTracker.inForeground)
        assertFalse(LauncherManager.launcherHidden)

        // Destroy removes every trace of the activity: its ref, its hash code and its entry in
        // activityStates.
        controller.destroy()
        assertTrue(tracker.activityRefs.isEmpty())
        assertTrue(ApplicationManager.activityHashCodes.isEmpty())
        assertFalse(ApplicationManager.activityStates.containsKey(activity.hashCode()))
    }

    @Test
    fun onlyTheLastStoppedScreenMovesTheAppToTheBackground() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Two screens are started, so the count is 2 before any stop.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Stopping the first leaves the count at 1: the app stays in the foreground, but the first
        // screen's state reads "Stopped".
        first.pause().stop()
        assertTrue(ActivityLifecycleTracker.inForeground)
        assertEquals("Stopped", ApplicationManager.activityStates[first.get().hashCode()])
        // Only this stop brings the count to 0 and moves the app to the background.
        second.pause().stop()
        assertFalse(ActivityLifecycleTracker.inForeground)
    }

    @Test
    fun aSecondRegistrationIsIgnored() {
        // A second call, this time with true, must not add the tracker again; the count of 1 after
        // one setup shows it was added once.
        ViewHelper.registerLifecycleCallbacks(application, true)
        // Registered twice, the tracker would count each start twice.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, tracker.startedActivityCount)
    }

    /**
     * An empty activity that only carries the MediaActivity type, which is how the tracker
     * recognises a call screen.
     */
    class CallScreen : Activity(), MediaActivity

    @Test
    fun aCallScreenTellsTheCallUiWhenItsAudioAndOutgoingScreensGo() {
        val told = ArrayList<MediaAction>()
        // Unconfined and UNDISPATCHED start collecting at once, so the collector is subscribed
        // before any lifecycle callback fires; a lazily started collector could miss what the
        // destroy emits.
        val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            AnonymousNames.mediaActions.collect { told.add(it) }
        }
        // Both flags start true so the test can see the teardown clear them.
        ConversationState.instance.isOutgoingCallUiShown = true
        ConversationState.instance.isOutgoingCallActive = true
        // One chain runs the whole lifecycle of the call screen through to destroy.
        Robolectric.buildActivity(CallScreen::class.java).setup().pause().stop().destroy()
        // Cancelled before the asserts, so told holds only what was emitted during that one
        // lifecycle.
        collector.cancel()
        // The order matters: AudioUICleared comes before AudioOutgoingUICleared.
        assertEquals(listOf(MediaAction.AudioUICleared, MediaAction.AudioOutgoingUICleared), told)
        assertFalse(ConversationState.instance.isOutgoingCallActive)
        assertFalse(ConversationState.instance.isOutgoingCallUiShown)
    }
}
