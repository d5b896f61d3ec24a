/*
 * Keeps two chats and three messages before each test, then runs the chat's message jobs and
 * checks the results through MessagesRepository. The second chat is the control that each job on
 * the first must leave untouched; deleteMessages is checked the other way round.
 */
package app.chat.messages

import app.chat.messages2.DraftLoader
import app.chat.sync.ConversationSyncer
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The chat's message jobs on the messages kept on the device. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private val repository = MessagesRepository()

    @Before
    fun keepChats() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0))
        ConversationSyncer.syncConversation(SalesIQChat("conv-2", "chid-2", "visitor-2", 1000L, 2, 0))
        // The times are 1000, 2000 and 3000; fetchMessages and getMessages return the newest
        // first, so chid-1 reads second, then first.
        repository.saveMessage(Message("chid-1", "m1", "first", Message.e_2.Sent, 1000L))
        repository.saveMessage(Message("chid-1", "m2", "second", Message.e_2.Sent, 2000L))
        repository.saveMessage(Message("chid-2", "m3", "other chat", Message.e_2.Sent, 3000L))
    }

    private fun contents(chatId: String) = repository.getMessages(chatId).map { it.content }

    @Test
    fun fetchSendAndClearWorkOnTheirChatOnly() = runBlocking {
        assertEquals(listOf("second", "first"), fetchMessages("chid-1")!!.map { it!!.content })
        // SendMessageJob on a failed message is expected to store it as Sending.
        SendMessageJob(Message("chid-1", "m4", "third", Message.e_2.Failure, 4000L)).run()
        assertEquals(Message.e_2.Sending, repository.getMessage("chid-1", "m4")!!.status)
        // ClearChatJob takes the chid and the visitor id, and empties only that chat.
        ClearChatJob("chid-1", "visitor-1").run()
        assertEquals(emptyList<String>(), contents("chid-1"))
        assertEquals(listOf("other chat"), contents("chid-2"))
    }

    @Test
    fun deletingAVisitorsMessagesLeavesOtherVisitors() = runBlocking {
        // deleteMessages takes a visitor id rather than a chid; only chid-2 belongs to visitor-2.
        deleteMessages("visitor-2")
        assertEquals(emptyList<String>(), contents("chid-2"))
        assertEquals(listOf("second", "first"), contents("chid-1"))
    }

    @Test
    fun aDraftKeptForTheChatIsLoadedIntoItsScreen() = runBlocking {
        // updateText keeps a draft for chid-1, while saveDraftMessage stores one on chid-2's kept
        // chat, so the load must choose by chat.
        updateText("chid-1", "half typed")
        val viewModel = ChatViewModel()
        viewModel.saveDraftMessage("chid-2", "not this one")
        assertEquals("not this one", ConversationSyncer.findChat("CHATID", "chid-2")!!.draft)
        DraftLoader(viewModel).run()
        // No chat is on screen yet, so there is no draft to load.
        assertEquals(null, viewModel.draft.value)
        // Once the chat is named, draft holds the text kept by updateText.
        viewModel.loadDraftIntoConversation("chid-1")
        assertEquals("half typed", viewModel.draft.value)
    }
}
