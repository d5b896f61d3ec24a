/*
 * Drives AirshipMetricsComponent through a Robolectric activity lifecycle. onInit stores the app
 * version and leaves versionChanged false. While an activity is visible no last-open time is
 * stored; after it stops and the 200 ms background delay passes, the monitor's lastStopTime is
 * written. Turning the ANALYTICS feature off afterwards removes both stored values.
 */
package app.preferences2

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.lifecycle.ViewProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AirshipMetricsComponentTest {
    /**
     * Preference keys read straight from PreferenceStore2; -1 is used as the "absent" default in
     * every read.
     */
    private val lastOpen = "com.urbanairship.application.metrics.LAST_OPEN"
    private val appVersion = "com.urbanairship.application.metrics.APP_VERSION"

    @Test
    fun backgroundRecordsLastOpenAndDisablingDropsTheMetrics() {
        // Cleared so the component is built with no ViewProvider instance.
        ViewProvider.instance = null
        val app = RuntimeEnvironment.getApplication() as Application
        val store = PreferenceStore2(app)
        val features = FeatureManager(Feature.ANALYTICS)
        val component = AirshipMetricsComponent(app, store, features)
        component.onInit()
        // Any stored value of at least zero counts as written; on a first init the version is not
        // reported as changed.
        assertTrue(store.getLong(appVersion, -1L) > -1L)
        assertFalse(component.versionChanged)

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // setup() takes the activity to resumed, so the monitor reports visible and nothing is
        // stored as last open yet.
        assertEquals(true, component.activityMonitor.visible.value)
        assertEquals(-1L, store.getLong(lastOpen, -1L))
        activity.pause().stop()
        // The app counts as in the background only 200 ms after the last stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(false, component.activityMonitor.visible.value)
        // The value stored is exactly the monitor's lastStopTime.
        assertEquals(component.activityMonitor.lastStopTime, store.getLong(lastOpen, -1L))

        // Disabling ANALYTICS deletes both keys at once, so both reads fall back to -1.
        features.setEnabled(Feature.ANALYTICS, false)
        assertEquals(-1L, store.getLong(lastOpen, -1L))
        assertEquals(-1L, store.getLong(appVersion, -1L))
    }
}
