package app.launcher

import android.app.Activity
import android.os.Looper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LauncherViewRemovalTest {
    @After
    fun tearDown() {
        LauncherManager.launchers.keys.toList().forEach { key -> LauncherManager.launchers.remove(key) }
        LauncherManager.currentLauncher = null
        LauncherManager.windowManager = null
    }

    /** The launcher's window is taken off; taking off a window that is gone writes a debug note (code 0) to the log. */
    @Test
    fun takesTheLauncherWindowOffAndNotesAFailure() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        val window = launcher.container!!
        val views = listOf<Any?>(rd.b_2(window, launcher.fabState!!.fab))
        assertTrue(window.isAttachedToWindow)

        runBlocking { views.launcherViewRemovalJob() }
        assertFalse(window.isAttachedToWindow)
        assertFalse(ShadowLog.getLogs().any { it.msg.startsWith("debug_info") })

        runBlocking { views.launcherViewRemovalJob() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogs().any { it.msg == "debug_info: DebugInfo(code=0)" })
    }
}
