/*
 * Checks that ScreenshotHandler, run with true while a screenshot is pending, clears the shared
 * ScreenshotState, leaves the shot's bytes in the app cache under the same name and starts
 * ChatActivity. Both the file and the pending flag are set on the global state before the handler
 * runs, since the handler takes its input from there.
 */
package app.chat.messages

import app.screenshot.ScreenshotState
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreenshotHandlerTest {
    @Test
    fun aScreenshotSentFromOutsideTheChatIsKeptInTheCacheAndOpensTheChatScreen() {
        val application = RuntimeEnvironment.getApplication()
        MobilistenInitProvider.application = application
        // The name shot_1700_a.jpg is checked again in cacheDir, so the name is kept and only the
        // directory changes from filesDir to cacheDir.
        val shot = File(application.filesDir, "shot_1700_a.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        ScreenshotState.screenshotFile = shot
        ScreenshotState.isScreenshotPending = true

        // runBlocking holds the test thread until the invoked handler returns, so the asserts see
        // its final state.
        runBlocking { ScreenshotHandler(true)() }

        assertFalse(ScreenshotState.isScreenshotPending)
        assertNull(ScreenshotState.screenshotFile)
        assertArrayEquals(byteArrayOf(1, 2, 3), File(application.cacheDir, "shot_1700_a.jpg").readBytes())
        // nextStartedActivity returns the intent the handler started on the application; its
        // component must name ChatActivity.
        val opened = shadowOf(application).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
    }
}
