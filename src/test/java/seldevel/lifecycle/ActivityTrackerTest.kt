/*
 * Checks ActivityTracker as application-wide lifecycle callbacks on the Robolectric app. It
 * records the current activity and the paused state, and when a new activity is created it
 * notifies each Listener; a Listener's ExperiencesViewModel reloads when experiences were already
 * loaded. The tracker is a shared object, so tearDown unregisters it and resets listeners,
 * activityReference and recreated, keeping one test's state out of the next.
 */
package seldevel.lifecycle

import android.app.Activity
import android.os.Bundle
import experience.Experience
import experience.StateKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.ExperienceHost
import ui.ExperiencesViewModel
import ui.Listener
import ui.Ready

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    /**
     * loads counts calls of the loader given to the view model. With Dispatchers.Unconfined,
     * launched work starts at once on the calling thread, so counts can be checked straight after
     * a lifecycle step.
     */
    private var loads = 0
    private val viewModel = ExperiencesViewModel(CoroutineScope(Dispatchers.Unconfined)) {
        loads++
        listOf(Experience(StateKey, false))
    }
    /**
     * Listener reaches the view model only through this ExperienceHost.
     */
    private val listener = Listener(object : ExperienceHost {
        override val viewModel = this@ActivityTrackerTest.viewModel
    })

    private fun start() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker)
        ActivityTracker.listeners += listener
    }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(ActivityTracker)
        ActivityTracker.listeners.clear()
        ActivityTracker.activityReference = null
        ActivityTracker.recreated = false
    }

    @Test
    fun aNewActivityReloadsReadyExperiences() {
        start()
        // Nothing is loaded yet, so the first activity loads nothing.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(first.get(), ActivityTracker.currentActivity)
        assertEquals(0, loads)
        runBlocking { viewModel.load() }
        assertEquals(1, loads)
        // Pausing and resuming the same activity sets paused but triggers no reload, so loads
        // stays 1.
        first.pause()
        assertEquals(true, ActivityTracker.paused)
        first.resume()
        assertEquals(1, loads)
        // A second activity is created while experiences are Ready, so they reload (loads 2) and
        // end Ready again.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(2, loads)
        assert(viewModel.experiences.value is Ready)
    }

    @Test
    fun aRecreatedActivityRefreshesOnce() {
        start()
        // A saved-state Bundle makes this creation a recreation. It refreshes once (loads 1)
        // although nothing was loaded before, and recreated reads false afterwards.
        Robolectric.buildActivity(Activity::class.java).setup(Bundle())
        assertEquals(1, loads)
        assertFalse(ActivityTracker.recreated)
    }
}
