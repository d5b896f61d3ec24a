/*
 * Checks how ChatViewModel collects a chat's messages from MessagesRepository. After
 * syncMessagesTranscript has loaded the kept transcript, a message saved later for the same chat
 * appears in messagesStateFlow, while one saved for another chat does not. It also checks that
 * GetFirstQuestionJob returns the chat's Question message, or null for a chat without one.
 * keepMessages sets up the provider and saves m1 before each test.
 */
package app.chat.messages2

import app.chat.ui4.ChatTranscript
import app.messages.repository.MessagesRepository
import app.messages.usecase.MessagePosition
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

/** The chat's kept messages as the chat screen's view model collects them. */
@RunWith(RobolectricTestRunner::class)
class MessageCollectorTest {
    private val repository = MessagesRepository()

    @Before
    fun keepMessages() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        repository.saveMessage(Message("chid-1", "m1", "hello", Message.e_2.Sent, 1000L))
    }

    @Test
    fun aMessageKeptForTheChatOnScreenShowsWithoutAReload() {
        val viewModel = ChatViewModel()
        // Loads chid-1 of conversation conv-1 from its latest messages, with new ones placed at
        // the Bottom position.
        viewModel.syncMessagesTranscript("conv-1", "visitor-1", "chid-1", null, isValidConversation = true, loadLatest = true, insertedPosition = MessagePosition.Bottom)
        // The kept transcript is read off the main thread; new messages come after it.
        ChatTranscript.waitFor { viewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop }
        repository.saveMessage(Message("chid-1", "m2", "a reply", Message.e_2.Sent, 2000L))
        repository.saveMessage(Message("chid-other", "m3", "another chat", Message.e_2.Sent, 3000L))
        // A size of 2 means m2 arrived and m3 of chid-other did not; the list runs newest first,
        // so m2 comes before m1.
        ChatTranscript.waitFor { viewModel.messagesStateFlow.value?.size == 2 }
        assertEquals(listOf("m2", "m1"), viewModel.messagesStateFlow.value?.map { it.id })
    }

    @Test
    fun theFirstQuestionIsTheChatsKeptQuestion() {
        repository.saveMessage(Message("chid-1", "q1", "your name?", Message.e_2.Sent, 500L).apply { messageType = Message.MessageType.Question })
        // q1 is the only Question message in chid-1; chid-other holds none, so the same job gives
        // null for it.
        val question = runBlocking { GetFirstQuestionJob(ChatViewModel(), "chid-1")() }
        assertEquals("q1", question?.id)
        assertEquals(null, runBlocking { GetFirstQuestionJob(ChatViewModel(), "chid-other")() })
    }
}
