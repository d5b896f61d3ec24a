/*
 * Runs the chat screen under Robolectric to check two flows. Clearing a chat's unread messages
 * must do four things: set its stored count to zero, remove the posted notification, delete only
 * that chat's rows from SIQ_NOTIFICATIONS, and report 0 to the listener registered on
 * ZohoSalesIQ.Chat. Opening ChatActivity for a chat id that is no longer kept shows an alert whose
 * message depends on the is_expired extra. The activity finishes whether the dialog's positive
 * button is pressed or the dialog is dismissed.
 */
package app.chat.ui

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.chat.ChatListener
import app.chat.ui4.ChatTranscript
import app.notify.NotificationHelper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat screen's dialog for a chat no longer kept, and clearing its unread messages (the menu's dialogs: ChatMenuTest). */
@RunWith(RobolectricTestRunner::class)
class ChatDialogsTest {
    /**
     * Starts at -1, so any reported count, 0 included, shows that handleUnreadCount has run.
     */
    private var badge = -1

    @After
    fun clear() {
        // The listener is global state on ZohoSalesIQ.Chat; clearing it stops one test's callback
        // from firing during another.
        ZohoSalesIQ.Chat.listener = null
    }

    /**
     * Opens the transcript on a chat whose status and unread count the caller picks; every other
     * field is fixed.
     */
    private fun openChat(status: Int, unread: Int = 0): ChatFragment =
        ChatTranscript.open(SalesIQChat("conv-5", "chid-5", "visitor-5", 1000L, status, 0).apply { unreadCount = unread })

    /**
     * Drains the main looper and sleeps 10 ms, for up to 1500 rounds (about 15 s), and returns as
     * soon as the condition holds. On timeout it returns silently, so the asserts that follow
     * report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun clearingUnreadZeroesTheChatTakesDownItsNotificationsAndTellsTheBadge() {
        ZohoSalesIQ.Chat.listener = object : ChatListener {
            override fun handleChatEvent(event: String, chat: SalesIQChat?) = Unit
            override fun handleUnreadCount(count: Int) {
                badge = count
            }
        }
        val fragment = openChat(status = 2, unread = 4)
        val context = RuntimeEnvironment.getApplication()
        // One notification is posted so the test can see the clear action take it down.
        NotificationHelper.showNotification(context, "Agent", "Hello", NotificationHelper.DEFAULT_CHANNEL,
            NotificationHelper.createPendingIntent(context, Intent(context, ChatActivity::class.java)))
        val notifications = context.getSystemService(NotificationManager::class.java)
        assertEquals(1, notifications.activeNotifications.size)
        // Opens the notifications database and adds one row for this chat and one for chid-6.
        val kept = context.openOrCreateDatabase("siq_conversations.db", 0, null)
        kept.execSQL("INSERT INTO SIQ_NOTIFICATIONS (CHATID, MESSAGE, TIME) VALUES ('chid-5', 'Hello', 1), ('chid-6', 'Hi', 2)")
        // The action runs as a coroutine in the fragment's lifecycle scope and finishes later, so
        // the test polls until the badge changes.
        fragment.lifecycleScope.launch { ClearUnreadAction(fragment, fragment.chat!!)() }
        waitFor { badge != -1 }
        // Only this chat's notification rows go; another chat's stay.
        assertEquals("chid-6", DatabaseUtils.stringForQuery(kept, "SELECT group_concat(CHATID) FROM SIQ_NOTIFICATIONS", null))
        assertEquals(0, badge)
        assertEquals(0, LiveChatUtil.getChat("chid-5")!!.unreadCount)
        assertEquals(0, notifications.activeNotifications.size)
    }

    @Test
    fun openingAChatNoLongerKeptOffersANewChatAndLeavesTheScreen() {
        // Creates the init provider by hand before the activity starts.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-gone")
            .putExtra("is_expired", true)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // The dialog appears asynchronously, so the test polls for it.
        waitFor { org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() != null }
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.chat_conversation_expired), shadowOf(dialog).message.toString())
        // Clicking the positive button and draining the looper lets the activity start finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // Not expired, the chat is said to be gone.
        val gone = Robolectric.buildActivity(ChatActivity::class.java, intent.putExtra("is_expired", false)).setup().get()
        // The first dialog stays the latest until the second activity shows its own, hence the
        // identity check.
        waitFor { org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() !== dialog }
        val goneDialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(gone.getString(R.string.error_chat_not_found), shadowOf(goneDialog).message.toString())
        // Dismissed without its button, the dialog leaves the screen too (DismissHandler kind 3).
        goneDialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(gone.isFinishing)
    }
}
