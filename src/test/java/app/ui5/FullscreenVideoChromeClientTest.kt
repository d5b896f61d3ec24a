/*
 * Tests PlainInputFragment as a WebChromeClient that handles full-screen video. onShowCustomView
 * attaches the video to the front activity's decor view and hides the system UI. A second call
 * while one is showing tears the first one down. ApplicationManager.onResumed runs first, because
 * it sets which activity is in front.
 */
package app.ui5

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import manager.ApplicationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FullscreenVideoChromeClientTest {

    /**
     * A web page's full-screen video covers the front screen's window, immersive; a second show
     * request closes it, restores the window and tells the page.
     */
    @Test
    fun fullscreenVideoCoversTheFrontScreenUntilClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ApplicationManager.onResumed(activity)
        // Portrait is set before showing, so the test can check it is back after closing.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val decor = activity.window.decorView
        // The original UI flags are saved so they can be compared after the video closes.
        val before = decor.systemUiVisibility
        var hidden = 0
        val callback = WebChromeClient.CustomViewCallback { hidden++ }
        val client = PlainInputFragment()
        val video = View(activity)

        client.onShowCustomView(video, callback)
        assertSame(decor, video.parent)
        // SYSTEM_UI_FLAG_FULLSCREEN must be among the decor view's flags while the video shows.
        assertTrue(decor.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)

        // The second request removes the first video instead of showing the new one. It clears
        // customView and calls the callback exactly once.
        client.onShowCustomView(View(activity), callback)
        assertNull(video.parent)
        assertNull(client.customView)
        assertEquals(1, hidden)
        assertEquals(before, decor.systemUiVisibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }
}
