/*
 * Runs refreshChatBubble against a launcher built for a plain activity and checks which outcome
 * follows. An in-place update sets isLauncherUpdated, a rebuild clears it, and otherwise the
 * launcher is kept or removed. LauncherManager.launcherProperties supplies the icon, and
 * LauncherRegistry.suppressLauncher can hold the launcher back. Both are shared state, so tearDown
 * resets them along with the hidden flag and the launcher map.
 */
package app.launcher

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.TextView
import bubble.LauncherRegistry
import drawables.LauncherDrawableHolder
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RefreshChatBubbleTest {
    @After
    fun tearDown() {
        LauncherRegistry.suppressLauncher.value = null
        LauncherManager.launcherHidden = false
        LauncherManager.launcherProperties = null
        LauncherManager.launchers.keys.toList().forEach { key -> LauncherManager.launchers.remove(key) }
        LauncherManager.currentLauncher = null
        LauncherManager.windowManager = null
    }

    /** Runs the refresh on the main thread, as the launcher's window work is done there. */
    private fun refresh(activity: Activity, disableAnimation: Boolean, clearPrevious: Boolean) {
        // MainScope dispatches to the main looper, so the coroutine runs only when idle() drains
        // it. The completion assert catches a refresh still left suspended.
        val job = MainScope().launch { refreshChatBubble(activity, disableAnimation, clearPrevious) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isCompleted)
    }

    /**
     * A launcher with its views is refreshed in place (the bubble's text on the bubble colour, the
     * launcher's icon on its button); without animation it is built anew; a suppressed launcher is
     * left alone, and one that no longer belongs on the screen is taken away.
     */
    @Test
    fun refreshUpdatesInPlaceRebuildsOrRemovesTheLauncher() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        // A separate drawable instance lets assertSame prove that the refresh put this very icon
        // on the button.
        val icon = ColorDrawable(0xFF00FF00.toInt())
        LauncherManager.launcherProperties = LauncherDrawableHolder().apply { drawable = icon }

        refresh(activity, false, false)
        // The same object is still in the map, so the launcher was updated in place, not rebuilt.
        assertSame(launcher, LauncherManager.launchers[activity.hashCode()])
        assertTrue(LauncherManager.isLauncherUpdated)
        val text = launcher.container!!.findViewById<TextView>(R.id.lanlanix_chat_remainingTime)
        val bubble = text.background as GradientDrawable
        assertEquals(activity.getColor(R.color.lanlanix_color_bubble_bg), bubble.color!!.defaultColor)
        assertSame(icon, launcher.fabState!!.fab.baseFab!!.drawable)

        // Passing disableAnimation as true forces a rebuild: a new LauncherViews replaces the old
        // one and isLauncherUpdated reads false.
        refresh(activity, true, false)
        val rebuilt = LauncherManager.launchers[activity.hashCode()]!!
        assertNotSame(launcher, rebuilt)
        assertFalse(LauncherManager.isLauncherUpdated)

        LauncherManager.launcherHidden = true
        LauncherRegistry.suppressLauncher.value = true
        // The launcher is hidden but suppressed, so the refresh leaves the rebuilt launcher in
        // place.
        refresh(activity, false, false)
        assertSame(rebuilt, LauncherManager.launchers[activity.hashCode()])
        LauncherRegistry.suppressLauncher.value = false
        // With suppression lifted, clearPrevious true and the launcher still hidden, the launcher
        // is removed from the map.
        refresh(activity, false, true)
        assertNull(LauncherManager.launchers[activity.hashCode()])
    }
}
