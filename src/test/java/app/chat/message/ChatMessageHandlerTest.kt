/*
 * Hands server pushes to the shared ChatMessageHandler in one of two ways: wrapped in a Hashtable
 * and passed through a ConnectionCallback, or as raw socket text to onMessage. It then checks
 * where the handled push lands: kept chats and messages, preferences, the call add-on's list, the
 * app's chat listener or local broadcasts. The handler finishes its work asynchronously, so every
 * test polls the main looper or blocks on a queue before asserting.
 */
package app.chat.message

import android.content.Intent
import android.os.Looper
import app.chat.sync.ConversationSyncer
import app.chat.ui.ChatFragment
import app.chat.ChatListener
import app.chat2.PreferenceAccessor
import app.keys.ChatComponentKey
import app.messages.datasource.MessagesLocalDataSource
import app.visitor.VisitorEmailStore
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import callbacks.ConnectionCallback
import calls.CallManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sessions.PexConnection

/** The chat server's pushes, as the socket's connection hands them to the chat's message handler. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageHandlerTest {
    /**
     * Wraps the push the way the socket connection hands it over: an outer table with mtype 12,
     * and the push fields copied into a Hashtable under msg. The handler is set on the callback
     * before deliver, so the push reaches the singleton that every test inspects.
     */
    private fun deliver(details: Map<String, Any>) {
        val callback = ConnectionCallback(PexConnection(), 21)
        callback.messageHandler = ChatMessageHandler.getInstance()
        callback.deliver(Hashtable<String, Any>().apply { put("mtype", 12); put("msg", Hashtable(details)) })
    }

    /**
     * Tries up to 1500 times, 10 ms apart, which is about 15 s in all, and returns silently when
     * time runs out; the asserts after each call are what fail if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun anAttenderChangeUpdatesTheKeptChatAndTheOpenChatScreen() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // The chat starts with an attender name, which the open screen must show before the push
        // changes it.
        ConversationSyncer.syncConversation(SalesIQChat("conv-a1", "chid-a1", "visitor-1", 1000L, 2, 0).apply { attenderName = "Ann" })
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "chid-a1")
        // The fragment is looked up in ChatActivity's container; it loads its chat asynchronously,
        // so the test waits until chat is set.
        val fragment = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.chat != null }
        assertEquals("Ann", fragment.chat!!.attenderName)

        // The push names the chat by its conversation id, while the screen was opened by chid. The
        // operator's id comes from lsuid and the name from dname inside opruser, and the string
        // true is expected to turn calling on.
        deliver(mapOf("module" to "chat_attender", "chid" to "conv-a1", "attender_callenabled" to "true",
            "opruser" to Hashtable(mapOf("lsuid" to "op-7", "dname" to "Bo"))))
        waitFor { fragment.chat!!.attenderName == "Bo" }
        val kept = LiveChatUtil.getChat("chid-a1")!!
        assertEquals("op-7", kept.attenderid)
        assertEquals("Bo", kept.attenderName)
        assertTrue(kept.isCallEnabledForAttender)
        assertEquals("Bo", fragment.chat!!.attenderName)
    }

    @Test
    fun aCallStatusChangeSetsOnlyTheFlagAndAnAbsentOneDisablesCalling() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-a2", "chid-a2", "visitor-1", 1000L, 2, 0).apply { attenderName = "Ann" })
        // This push names the chat by chid, and only the call flag is expected to change.
        deliver(mapOf("module" to "attender_call_status", "chid" to "chid-a2", "attender_callenabled" to "true"))
        waitFor { LiveChatUtil.getChat("chid-a2")!!.isCallEnabledForAttender }
        assertTrue(LiveChatUtil.getChat("chid-a2")!!.isCallEnabledForAttender)
        // The same module without attender_callenabled is expected to turn calling off, while the
        // attender name stays as it was.
        deliver(mapOf("module" to "attender_call_status", "chid" to "chid-a2"))
        waitFor { !LiveChatUtil.getChat("chid-a2")!!.isCallEnabledForAttender }
        assertFalse(LiveChatUtil.getChat("chid-a2")!!.isCallEnabledForAttender)
        assertEquals("Ann", LiveChatUtil.getChat("chid-a2")!!.attenderName)
    }

    @Test
    fun aMissedChatEndsTheKeptChatAndTellsTheAppsChatListener() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // The attender name and queue position are set so the missed push can be seen to reset
        // them: afterwards the status is 3, the name is null and the position is -1.
        ConversationSyncer.syncConversation(SalesIQChat("conv-a3", "chid-a3", "visitor-1", 1000L, 1, 0).apply {
            attenderName = "Ann"
            queuePosition = 2
        })
        // The listener may be called from another thread, so events go into a blocking queue that
        // the test polls for up to 5 s.
        val events = java.util.concurrent.LinkedBlockingQueue<String>()
        ZohoSalesIQ.Chat.listener = object : ChatListener {
            override fun handleChatEvent(event: String, chat: SalesIQChat?) { events.add(event + ":" + chat?.chid) }
            override fun handleUnreadCount(count: Int) {}
        }
        val told = mutableListOf<String?>()
        // Keeps only this chat's broadcasts on the receivelivechat action and records their
        // message extra; refreshchat and then refreshchatlist are expected, in that order.
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: Intent) {
                if (intent.getStringExtra("chid") == "chid-a3") told.add(intent.getStringExtra("message"))
            }
        }
        val broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
        broadcasts.registerReceiver(receiver, android.content.IntentFilter("receivelivechat"))
        // The finally block clears the global listener and unregisters the receiver even when an
        // assert fails, so neither reaches later tests.
        try {
            // A missed push names the chat under ack_key rather than chid.
            deliver(mapOf("module" to "chat_missed", "ack_key" to "chid-a3"))
            assertEquals("CHAT_MISSED:chid-a3", events.poll(5, java.util.concurrent.TimeUnit.SECONDS))
            waitFor { told.size >= 2 }
        } finally {
            ZohoSalesIQ.Chat.listener = null
            broadcasts.unregisterReceiver(receiver)
        }
        assertEquals(listOf("refreshchat", "refreshchatlist"), told)
        val kept = LiveChatUtil.getChat("chid-a3")!!
        assertEquals(3, kept.status)
        assertEquals(null, kept.attenderName)
        assertEquals(-1, kept.queuePosition)
    }

    @Test
    fun aQueuePushWithoutAnAckKeyUpdatesTheChatKeptUnderItsChatId() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-c1", "chid-c1", "visitor-c1", 1000L, 1, 0))
        // With no ack_key, the push is matched by chid. rchatid is taken from wms_chat_id and
        // status from the state inside chat_status, while convID keeps its old value.
        deliver(mapOf("module" to "chat_queue", "chid" to "chid-c1", "wms_chat_id" to "r-c1",
            "conversation_id" to "visitor-c1", "current_position" to "2", "chat_status" to Hashtable(mapOf("state" to 2))))
        waitFor { LiveChatUtil.getChat("chid-c1")?.rchatid == "r-c1" }
        val kept = LiveChatUtil.getChat("chid-c1")!!
        assertEquals("r-c1", kept.rchatid)
        assertEquals(2, kept.status)
        assertEquals("conv-c1", kept.convID)
    }

    @Test
    fun aCallPushInTheSocketsTextGoesToTheCallsAddOn() {
        // onMessage takes the socket text as a JSON array of pushes, each with mtype and msg; a
        // push whose module is call is expected to end up in CallManager.callMessages.
        ChatMessageHandler.getInstance().onMessage("""[{"mtype":12,"msg":{"module":"call","chid":"chid-a4","call_status":"ringing"}}]""")
        // Each read locks callMessages itself, so the check does not race the handler appending to
        // it.
        waitFor { synchronized(CallManager.callMessages) { CallManager.callMessages.any { it["chid"] == "chid-a4" } } }
        assertEquals("ringing", synchronized(CallManager.callMessages) { CallManager.callMessages.last()["call_status"] })
    }

    @Test
    fun visitorDataKeepsTheVisitorsDetailsAndRenamesTheVisitorInTheNamedChat() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-a5", "chid-a5", "visitor-5", 1000L, 2, 0))
        val messages = MessagesLocalDataSource()
        // One message is sent under the visitor's own id and one by an operator; only the first
        // should take the new visitor name.
        messages.saveMessage(Message("chid-a5", "m-v", "hi", Message.e_2.Sending, 1000L).apply { sender = "visitor-5" })
        messages.saveMessage(Message("chid-a5", "m-o", "hello", Message.e_2.Sending, 2000L).apply { sender = "op-7"; senderName = "Bo" })
        // Here the text is a single JSON object with chid at the top and the push under msg, not
        // an array as in the call test.
        ChatMessageHandler.getInstance().onMessage(
            """{"chid":"chid-a5","msg":{"module":"visitor_data","VISITORDATA":{"name":"Dana","email":"dana@example.com","phone":"+353 861234567"}}}"""
        )
        // The phone is the wait signal; the name, the email and each message's senderName are
        // checked once it is stored.
        waitFor { PreferenceAccessor.readString(ChatComponentKey.VisitorPhone) == "+353 861234567" }
        assertEquals("Dana", PreferenceAccessor.readString(ChatComponentKey.VisitorName))
        assertEquals("dana@example.com", VisitorEmailStore.getEmail())
        assertEquals("Dana", messages.getMessage("chid-a5", "m-v")!!.senderName)
        assertEquals("Bo", messages.getMessage("chid-a5", "m-o")!!.senderName)
    }

    @Test
    fun aDeletedMessageIsMarkedDeletedInTheKeptChat() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-a6", "chid-a6", "visitor-6", 1000L, 2, 0))
        val messages = MessagesLocalDataSource()
        // The message is kept with uniqueID u_1, while the push names it as u%1 under the chat's
        // conversation id; the test expects it to be found and marked deleted all the same.
        messages.saveMessage(Message("chid-a6", "m-1", "oops", Message.e_2.Sending, 1000L).apply { uniqueID = "u_1" })
        deliver(mapOf("module" to "message_deleted", "chid" to "conv-a6", "msguid" to "u%1"))
        waitFor { messages.getMessage("chid-a6", "m-1")!!.isDeleted }
        assertTrue(messages.getMessage("chid-a6", "m-1")!!.isDeleted)
    }

    @Test
    fun aQueuedMessageShowsPendingForItsDelayThenTheMarkIsCleared() = kotlinx.coroutines.runBlocking {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val messages = MessagesLocalDataSource()
        messages.saveMessage(Message("chid-a7", "m-7", "typing", Message.e_2.Sent, 1000L))
        val handler = ChatMessageHandler.getInstance()
        // messageSyncCoroutine consumes the handler's delayChannel on Default; it is cancelled at
        // the end because runBlocking waits for its child coroutines before returning.
        val sync = launch(kotlinx.coroutines.Dispatchers.Default) { messageSyncCoroutine(handler) }
        val entity = com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity(
            "conv-a7", "chid-a7", "m-7", null, null, null, null, null, null,
            com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity.Time(1000L, 1000L, 0L))
        // Sends the entity with the delay 600; the mark is expected to appear as isRead true and
        // then fall back to null.
        handler.delayChannel.send(entity to 600)
        waitFor { messages.getMessage("chid-a7", "m-7")!!.isRead == true }
        assertEquals(true, messages.getMessage("chid-a7", "m-7")!!.isRead)
        waitFor { messages.getMessage("chid-a7", "m-7")!!.isRead == null }
        assertEquals(null, messages.getMessage("chid-a7", "m-7")!!.isRead)
        sync.cancel()
    }

    @Test
    fun anOperatorsRequestForTheLogIsNotedInTheVisitorsChatAsUnread() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-a8", "chid-a8", "visitor-8", 1000L, 2, 0).apply { attenderName = "Ann" })
        val badge = java.util.concurrent.LinkedBlockingQueue<Int>()
        ZohoSalesIQ.Chat.listener = object : ChatListener {
            override fun handleChatEvent(event: String, chat: SalesIQChat?) {}
            override fun handleUnreadCount(count: Int) { badge.add(count) }
        }
        val before = app.notifications.NotificationCounter.getCount()
        try {
            // A RequestLog push is matched to the chat by the visitor's id under id, and the
            // operator is named by user_id and dname; the unread callback is expected to report
            // the earlier count plus one.
            deliver(mapOf("type" to "RequestLog", "id" to "visitor-8", "user_id" to "op-2", "dname" to "Cy"))
            assertEquals(before + 1, badge.poll(5, java.util.concurrent.TimeUnit.SECONDS))
        } finally {
            ZohoSalesIQ.Chat.listener = null
        }
        val note = MessagesLocalDataSource().getMessages("chid-a8").single()
        assertEquals("op-2", note.sender)
        assertEquals("Cy", note.senderName)
        assertEquals(1, LiveChatUtil.getChat("chid-a8")!!.unreadCount)
    }

    @Test
    fun thePendingMessageIsSentAgainOnlyIfItStillWaitsAfterTheSendersWait() = kotlinx.coroutines.runBlocking {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val messages = MessagesLocalDataSource()
        messages.saveMessage(Message("chid-a9", "m-9", "again", Message.e_2.Failure, 1000L))
        messages.saveMessage(Message("chid-a9", "m-10", "dropped", Message.e_2.Failure, 1000L))
        val handler = ChatMessageHandler.getInstance()
        fun row(id: String) = com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity(
            "conv-a9", "chid-a9", id, null, null, null, null, null, null,
            com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity.Time(1000L, 1000L, 0L))
        // With pendingEntity still set when send runs, the failed message is expected to go back
        // to Sending.
        handler.pendingEntity = row("m-9")
        PendingMessageSender(handler).send()
        assertEquals(Message.e_2.Sending, messages.getMessage("chid-a9", "m-9")!!.status)
        handler.pendingEntity = row("m-10")
        // The launched send starts only once this coroutine suspends at join, so pendingEntity is
        // already null when it runs, and the message is expected to stay Failure.
        val sender = launch { PendingMessageSender(handler).send() }
        handler.pendingEntity = null
        sender.join()
        assertEquals(Message.e_2.Failure, messages.getMessage("chid-a9", "m-10")!!.status)
    }

    @Test
    fun aQueuePushForAWaitingChatKeepsItsPlaceAndItsOwnChatIdForItsAckKey() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // The waiting chat is kept under a temporary chid, with its ack key as conversation id and
        // queue position 5.
        ConversationSyncer.syncConversation(SalesIQChat("ack-b1", "temp_chid", "visitor-b1", 1000L, 1, 0).apply { queuePosition = 5 })
        val messages = MessagesLocalDataSource()
        messages.saveMessage(Message("temp_chid", "m-b1", "hello?", Message.e_2.Sent, 1000L))
        // The push carries the real chid and the ack_key. The chat found by ack_key is expected to
        // move to chid-b1, take position 2 and the rchatid, and bring its messages along.
        deliver(mapOf("module" to "chat_queue", "chid" to "chid-b1", "ack_key" to "ack-b1", "wms_chat_id" to "r-b1",
            "conversation_id" to "visitor-b1", "current_position" to "2", "chat_status" to Hashtable(mapOf("state" to 1))))
        waitFor { LiveChatUtil.getChat("chid-b1") != null && messages.getMessage("chid-b1", "m-b1") != null }
        val kept = LiveChatUtil.getChatFromConvID("ack-b1")!!
        assertEquals("chid-b1", kept.chid)
        assertEquals(2, kept.queuePosition)
        assertEquals("r-b1", kept.rchatid)
        assertEquals(null, LiveChatUtil.getChat("temp_chid"))
        assertEquals("hello?", messages.getMessage("chid-b1", "m-b1")!!.content)
    }
}
