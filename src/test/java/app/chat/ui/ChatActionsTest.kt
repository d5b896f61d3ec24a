package app.chat.ui

import android.content.Intent
import android.os.Looper
import app.chat.ChatListener
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the chat screen does around its chat: closing it, marking it read. */
@RunWith(RobolectricTestRunner::class)
class ChatActionsTest {
    private lateinit var controller: ActivityController<ChatActivity>
    private val events = mutableListOf<String>()
    private var badge = -1
    private val listener = object : ChatListener {
        override fun handleChatEvent(event: String, chat: SalesIQChat?) {
            events += event + ":" + chat?.chid
        }

        override fun handleUnreadCount(count: Int) {
            badge = count
        }
    }

    @After
    fun clear() {
        LiveChatUtil.chatListeners.remove(listener)
        SystemConfig.overrides.clear()
    }

    /** Opens the kept chat's screen as the chat starters do. */
    private fun openChat(status: Int, unread: Int): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-3", "chid-3", "visitor-3", 1000L, status, 0).apply { unreadCount = unread })
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-3")
            .putExtra("acknowledgement_key", "conv-3")
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.chat != null }
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun close() {
        controller.get().finish()
        controller.pause().stop().destroy()
    }

    @Test
    fun leavingTheChatScreenTellsListenersAndMarksTheChatRead() {
        LiveChatUtil.chatListeners.add(listener)
        openChat(status = 2, unread = 3)
        close()
        waitFor { badge != -1 }
        assertEquals(listOf("CHATVIEW_CLOSE:chid-3"), events)
        // The badge gets the total read before this chat was zeroed.
        assertEquals(3, badge)
        assertEquals(0, LiveChatUtil.getChat("chid-3")!!.unreadCount)
    }

    @Test
    fun closedChatOrPendingConsentKeepsItsUnreadCount() {
        LiveChatUtil.chatListeners.add(listener)
        openChat(status = 4, unread = 2)
        close()
        waitFor { events.isNotEmpty() }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, badge)
        assertEquals(2, LiveChatUtil.getChat("chid-3")!!.unreadCount)
        // Until the privacy terms are accepted, the count is kept but the badge is told.
        SystemConfig.overrides["isgdprenabled"] = "true"
        openChat(status = 2, unread = 2)
        close()
        waitFor { badge != -1 }
        assertEquals(2, badge)
        assertEquals(2, LiveChatUtil.getChat("chid-3")!!.unreadCount)
    }

    @Test
    fun endedChatIsDroppedOnLeavingWhenHistoryIsOff() {
        SystemConfig.overrides["conversation_history"] = "false"
        LiveChatUtil.chatListeners.add(listener)
        openChat(status = 3, unread = 0)
        close()
        waitFor { LiveChatUtil.getChat("chid-3") == null }
        assertNull(LiveChatUtil.getChat("chid-3"))
        // A chat still going stays.
        badge = -1
        openChat(status = 2, unread = 0)
        close()
        waitFor { badge != -1 }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(LiveChatUtil.getChat("chid-3"))
    }
}
