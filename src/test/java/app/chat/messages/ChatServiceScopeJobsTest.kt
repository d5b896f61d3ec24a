/*
 * Calls ChatServiceScope's processMessage and markMessagesRead, then reads the results back
 * through MessagesRepository and LiveChatUtil. Before each test, one chat with chid chid-1 and no
 * visitor id is kept. The read test moves the main looper's clock by hand to watch the read mark
 * step from message to message.
 */
package app.chat.messages

import android.os.Looper
import app.chat.sync.ConversationSyncer
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat service's message jobs (ChatServiceScope's public calls) on the messages kept on the device. */
@RunWith(RobolectricTestRunner::class)
class ChatServiceScopeJobsTest {
    private val repository = MessagesRepository()

    @Before
    fun keepChat() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", null, 1000L, 2, 0))
    }

    @Test
    fun processedMessagesAreKeptAndOnlyAFlaggedOneMovesTheChatsLastMessageTime() {
        // An auth token in the siq_data_store preferences is expected to be appended to the
        // attachment URL as the authtoken query parameter.
        RuntimeEnvironment.getApplication().getSharedPreferences("siq_data_store", 0).edit().putString("auth_token", "t1").commit()
        val file = Message("chid-1", "m1", null, Message.e_2.Sent, 5000L)
        file.attachment = Message.Attachment("image", null, null, 10L, "a.png", "image/png").apply { url = "https://files.test/a.png" }
        runBlocking {
            ChatServiceScope.processMessage(file)
            // Processed without the flag, the file message is kept, yet the chat's lastmsgtime
            // stays 0; with true, the next message moves it to that message's time, 6000.
            assertEquals(0L, LiveChatUtil.getChat("chid-1")!!.lastmsgtime)
            ChatServiceScope.processMessage(Message("chid-1", "m2", "hi", Message.e_2.Sent, 6000L), true)
        }
        assertEquals("https://files.test/a.png?authtoken=t1", repository.getMessage("chid-1", "m1")!!.attachment!!.url)
        assertEquals(6000L, LiveChatUtil.getChat("chid-1")!!.lastmsgtime)
    }

    @Test
    fun messagesMarkedReadShowAsTypedOneAfterAnother() {
        val messages = arrayListOf(Message("chid-1", "m1", "one", Message.e_2.Sent, 1L), Message("chid-1", "m2", "two", Message.e_2.Sent, 2L))
        // UNDISPATCHED on Main.immediate runs markMessagesRead on the test thread at once, up to
        // its first suspension; the rest runs as the looper is idled.
        GlobalScope.launch(Dispatchers.Main.immediate, CoroutineStart.UNDISPATCHED) { ChatServiceScope.markMessagesRead(messages, 1L) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, null), listOf("m1", "m2").map { repository.getMessage("chid-1", it)!!.isRead })
        // Each second of looper time moves the mark on: m1 alone at the start, m2 alone after 1 s,
        // and neither after 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(null, true), listOf("m1", "m2").map { repository.getMessage("chid-1", it)!!.isRead })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(repository.getMessage("chid-1", "m2")!!.isRead)
    }
}
