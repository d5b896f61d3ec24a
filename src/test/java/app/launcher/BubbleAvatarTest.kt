package app.launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BubbleAvatarTest {
    @After
    fun tearDown() {
        LauncherManager.launchers.keys.toList().forEach { key -> LauncherManager.launchers.remove(key) }
        LauncherManager.currentLauncher = null
        LauncherManager.windowManager = null
    }

    /** A chat with no attender leaves the bubble as it is; a bot's chat shows the bot placeholder on the button. */
    @Test
    fun theBubbleShowsTheAttendersPlaceholder() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = LauncherManager.launchers[activity.hashCode()]!!
        val fab = launcher.binding.fab
        val avatar = (0 until fab.childCount).map { fab.getChildAt(it) }.filterIsInstance<ImageView>()
            .first { it !== fab.chatButton && it !== fab.callButton }
        val chat = SalesIQChat("c1", "v1", 0L, 2, 0)
        MainScope().launch { updateBubbleAvatar(chat, launcher) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, avatar.visibility)
        chat.attenderid = "bot-1"
        chat.setBotAttender(true)
        MainScope().launch { updateBubbleAvatar(chat, launcher) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, avatar.visibility)
        assertEquals(R.drawable.lanlanix_anonymous_bot, shadowOf(avatar.drawable).createdFromResId)
    }
}
