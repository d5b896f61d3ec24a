package app.launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import app.chat2.PreferenceAccessor
import app.keys.ChatComponentKey
import com.zoho.livechat.android.provider.MobilistenInitProvider
import conversation.ConversationState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DragDismissTest {
    @After
    fun tearDown() {
        ConversationState.instance.isLauncherDismissed = false
        LauncherManager.launchers.keys.toList().forEach { key -> LauncherManager.launchers.remove(key) }
        LauncherManager.currentLauncher = null
        LauncherManager.launcherActivity = null
        LauncherManager.windowManager = null
    }

    /**
     * Enabling drag dismissing keeps the setting and gives the launcher its dismiss area; a launcher
     * dropped there stays away until dismissing is enabled again; disabling takes the launcher and
     * its area off the screen.
     */
    @Test
    fun enablingGivesTheDismissAreaAndDisablingTakesTheLauncherAway() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        assertNull(launcher.bottomView)

        runBlocking { dragDismiss(true) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.EnableDragDismissing, false))
        val target = launcher.bottomView!!.findViewById<View>(R.id.siq_launcherview)
        assertTrue(target.isAttachedToWindow && launcher.container!!.isAttachedToWindow)
        assertTrue(launcher.bottomView!!.visibility == View.GONE && launcher.alphaView!!.visibility == View.GONE)

        ConversationState.instance.isLauncherDismissed = true
        runBlocking { activity.launcherActivityJob() }
        assertNull(LauncherManager.launchers[activity.hashCode()])
        assertFalse(target.isAttachedToWindow)
        runBlocking { dragDismiss(true) }
        assertFalse(ConversationState.instance.isLauncherDismissed)
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        val rebuilt = LauncherManager.launchers[activity.hashCode()]!!
        val area = rebuilt.bottomView!!.parent as View
        val window = rebuilt.container!!
        assertNotNull(rebuilt.bottomView!!.findViewById<View>(R.id.siq_launcherview))

        runBlocking { dragDismiss(false) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.EnableDragDismissing, true))
        assertNull(LauncherManager.launchers[activity.hashCode()])
        assertFalse(area.isAttachedToWindow || window.isAttachedToWindow)
    }
}
