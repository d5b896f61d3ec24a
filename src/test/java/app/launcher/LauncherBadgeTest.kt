/*
 * Builds a launcher over a plain activity after storing an attended chat and reporting two unread
 * messages. It then reads the badge text and the avatar ImageView inside the launcher's fab. Later
 * counts arrive through LiveChatUtil.updateBadgeListener and show once the main looper is drained.
 * tearDown empties the launcher map and sets the notification count back to 0 so neither leaks
 * into the next test.
 */
package app.launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher's badge (the unread count) and its button's picture (the attender of the visitor's chat). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LauncherBadgeTest {
    @After
    fun tearDown() {
        LauncherManager.launchers.keys.toList().forEach { key -> LauncherManager.launchers.remove(key) }
        LauncherManager.currentLauncher = null
        LauncherManager.windowManager = null
        app.notifications.NotificationCounter.setCount(0)
    }

    /** Keeps an operator's attended chat, tells the widget of two unread messages and shows a screen of the app. */
    private fun launcherOverAScreenWithTwoUnread(): LauncherViews {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // Status 2 marks the chat as attended, and the attender id gives the launcher an attender
        // whose picture slot the tests inspect.
        ConversationSyncer.syncConversation(SalesIQChat("c1", "v1", 0L, 2, 0).apply { attenderid = "op-1" })
        LiveChatUtil.updateBadgeListener(2)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { activity.launcherActivityJob() }
        shadowOf(Looper.getMainLooper()).idle()
        return LauncherManager.launchers[activity.hashCode()]!!
    }

    private fun avatarOf(launcher: LauncherViews): ImageView {
        val fab = launcher.binding.fab
        // The avatar is the fab's only ImageView child apart from the chat and call buttons.
        // Kotlin's first throws NoSuchElementException if there is no such child.
        return (0 until fab.childCount).map { fab.getChildAt(it) }.filterIsInstance<ImageView>()
            .first { it !== fab.chatButton && it !== fab.callButton }
    }

    @Test
    fun theLauncherShowsTheUnreadCountAndTheAttendersPlaceholder() {
        val launcher = launcherOverAScreenWithTwoUnread()
        assertEquals(View.VISIBLE, launcher.badgeView.visibility)
        assertEquals("2", launcher.badgeView.text.toString())
        val avatar = avatarOf(launcher)
        assertEquals(View.VISIBLE, avatar.visibility)
        // Robolectric's drawable shadow records which resource id built the drawable, so the test
        // can expect the anonymous placeholder by that id.
        assertEquals(R.drawable.lanlanix_anonymous, shadowOf(avatar.drawable).createdFromResId)
    }

    /** A new count shows on the badge; once the chat has ended and nothing is unread, badge and picture go. */
    @Test
    fun aChangedCountShowsAndNoneUnreadHidesTheBadge() {
        val launcher = launcherOverAScreenWithTwoUnread()
        LiveChatUtil.updateBadgeListener(3)
        // Drains the main looper before reading, so the new count has reached the badge view.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3", launcher.badgeView.text.toString())
        assertEquals(View.VISIBLE, launcher.badgeView.visibility)

        // Status 4 ends the chat, and the count then drops to 0. With both in place, the badge and
        // the avatar are expected to be GONE.
        ConversationSyncer.syncConversation(SalesIQChat("c1", "v1", 0L, 4, 0).apply { attenderid = "op-1" })
        LiveChatUtil.updateBadgeListener(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, launcher.badgeView.visibility)
        assertEquals(View.GONE, avatarOf(launcher).visibility)
    }
}
