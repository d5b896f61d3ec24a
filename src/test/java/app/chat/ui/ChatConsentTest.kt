/*
 * Drives the chat screen under Robolectric to check that a message, or a picked department's
 * question, is held back while consent is required and is stored only after the consent dialog's
 * positive button is pressed. It also checks that a message awaiting an action takes over the
 * input box. Before each test, keepChat starts the provider, stores chat chid-1 with one sent
 * message and turns the consent flag on. clearSettings wipes those overrides afterwards, so every
 * test needs keepChat to set the flag again. Each test opens the chat, acts, calls accept, and
 * then polls the repository through kept until the expected message appears.
 */
package app.chat.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The chat screen's consent dialog, and its input on the chat's last message. */
@RunWith(RobolectricTestRunner::class)
class ChatConsentTest {
    /**
     * Used both to seed chid-1's history and to read back what the fragment stores, so the
     * assertions depend on both going through the same message store.
     */
    private val repository = MessagesRepository()

    @Before
    fun keepChat() {
        // Runs the init provider's setup before any chat data is written, as it would at app
        // start.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // The chat is stored as chid-1 / conv-1, the same ids openChat puts in the intent extras,
        // so the activity finds this chat.
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0).apply { rchatid = "rchat-1" })
        // openChat waits for exactly this one message: an item count of 1 means the chat's history
        // has loaded.
        repository.saveMessage(Message("chid-1", "m1", "hello", Message.e_2.Sent, 1000L))
        // With this override on, sending waits for the consent dialog instead of storing the
        // message.
        SystemConfig.overrides["isgdprenabled"] = "true"
    }

    @After
    fun clearSettings() = SystemConfig.overrides.clear()

    private fun openChat(): ChatFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-1")
            .putExtra("acknowledgement_key", "conv-1")
        // setup() takes the activity through create, start and resume, so the fragment exists in
        // its container when it is looked up.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.messageAdapter?.itemCount == 1 }
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 1000 rounds of draining the main looper, checking, then sleeping 10 ms, so about
        // ten seconds at most. If the condition never holds, the loop returns without failing and
        // the caller's next assertion is what fails.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun accept() {
        // Presses the positive button of the most recently shown alert dialog, then drains the
        // looper so the work the click posts runs before the next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Matches by content, so a message is found whatever id it was saved under.
     */
    private fun kept(text: String) = repository.getMessages("chid-1").filter { it.content == text }

    /** The visitor picks a department for the chat's question (the department dialog's pick). */
    private fun pick(fragment: ChatFragment, online: Boolean, respondedMessage: Message.RespondedMessage?) {
        // This question is the text that the department pick sends, which is why the tests look
        // for "need help".
        fragment.chat!!.question = "need help"
        // Only the name, id and online flag are filled; online decides whether the chat starts at
        // once or waits.
        val department = Channel.Department(null, null, null, "Sales", null, null, null, null, null, null, null, id = "d1", isOnline = online)
        DepartmentClickListener.pick(fragment, department, false, respondedMessage)
    }

    @Test
    fun aMessageWaitingOnConsentIsSentOnceItIsAccepted() {
        val fragment = openChat()
        // A detached view is set as pendingView so its visibility can be checked after consent.
        fragment.pendingView = android.view.View(fragment.requireContext())
        fragment.sendMessageWithConsent(fragment.chat, Message("chid-1", "q1", "a question", Message.e_2.Sending, 3000L), false)
        // Nothing is stored before accepting: the message is held by the dialog.
        assertTrue(kept("a question").isEmpty())
        accept()
        assertEquals(android.view.View.GONE, fragment.pendingView!!.visibility)
        waitFor { kept("a question").isNotEmpty() }
        // The message itself goes, under its own id.
        assertEquals("q1", kept("a question").single().id)
        // Accepting records consent, so requireChatGDPRConsent no longer asks.
        assertFalse(LiveChatUtil.requireChatGDPRConsent())
    }

    @Test
    fun aPickedDepartmentsQuestionStartsTheChatOnceConsentIsAcceptedOrWaitsForAnOfflineOne() {
        val fragment = openChat()
        pick(fragment, true, null)
        accept()
        // The question is added first; the chat starts once it is.
        waitFor { fragment.filePicker == null && kept("need help").isNotEmpty() }
        assertEquals(1, kept("need help").size)
        // An online department starts no waiting timer, so its start time stays 0.
        assertEquals(0L, fragment.chat!!.waitingTimerStartTime)
        // An offline department with a waiting time: the chat waits for it.
        SystemConfig.overrides["waiting_time"] = "60"
        pick(fragment, false, null)
        accept()
        waitFor { fragment.chat!!.waitingTimerStartTime > 0L }
        assertTrue(fragment.chat!!.waitingTimerStartTime > 0L)
    }

    @Test
    fun aPickedDepartmentsAnswerToATriggerGoesOnceConsentIsAccepted() {
        val fragment = openChat()
        // The responded message ties the question to trigger message question-9, and the stored
        // message keeps that id.
        pick(fragment, true, Message.RespondedMessage("question-9", null))
        accept()
        waitFor { kept("need help").isNotEmpty() }
        assertEquals("question-9", kept("need help").single().respondedMessage!!.id)
    }

    @Test
    fun aMessageAwaitingAnActionKeepsTheTypedTextAsDraftAndClearsTheInput() {
        val fragment = openChat()
        val input = fragment.chatViewHolder.msgEditText
        input.setText("half typed")
        // This constructor takes only the meta, whose action is "pending", so the remaining fields
        // are set one by one below.
        val pending = Message(Message.Meta(Message.DisplayCard("")).apply { action = "pending" })
        pending.chatId = "chid-1"
        pending.id = "m2"
        pending.content = "one moment"
        pending.serverTime = 5000L
        pending.status = Message.e_2.Sent
        // Added through the view model as an arriving message. The fragment then clears the input,
        // shows the waiting hint and keeps the typed text as the chat's draft.
        fragment.chatViewModel.addMessage(pending)
        waitFor { input.text.isEmpty() }
        assertEquals("", input.text.toString())
        assertEquals(fragment.getString(R.string.chat_input_hint_waiting), input.hint.toString())
        assertEquals("half typed", fragment.chat!!.draft)
    }
}
