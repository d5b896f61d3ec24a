/*
 * Tests the masked input card row through the real chat screen. It covers the empty-answer error,
 * masked sending, the show and hide toggle, when the input is offered, the draft kept across
 * rebinding, and the card's image opening full screen. Each test opens a fresh screen through
 * ChatTranscript, takes the card's row by id and drives its views directly. It calls bind on the
 * same holder to rebind it with other chats or messages. Sent answers are checked by polling the
 * chat's saved messages in MessageRepository.
 */
package app.chat.ui4

import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.messages.MessageTextRenderer
import app.chat.sync.ConversationSyncer
import app.chat.ui.ChatFragment
import app.chat3.MessageRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The masked input card row of the chat screen: what it offers, what it refuses and what it sends. */
@RunWith(RobolectricTestRunner::class)
class InputCardLayoutViewHolderTest {
    /** The chat screen opened on a transcript whose newest message is the masked card. */
    private fun openChat(): ChatFragment = ChatTranscript.open(chat, card(last = true))

    /**
     * Polls like ChatTranscript.waitFor: up to 500 idles of the main looper 10 ms apart, returning
     * without failing if the condition never holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The card's row in the chat screen's list: its layout, the screen as presenter and listener, one draft state per row. */
    private fun row(fragment: ChatFragment): InputCardLayoutViewHolder = ChatTranscript.row(fragment, "card-1")

    /**
     * last sets isLastMessage; the card is a WidgetInputName input whose placeholder is "Code".
     */
    private fun card(last: Boolean) = Message("chid-81", "card-1", "Your booking code?", Message.e_2.Sent, 2000L).apply {
        isLastMessage = last
        meta = Message.Meta(Message.DisplayCard("")).apply {
            inputCard = Message.InputCard(Message.f_2.WidgetInputName).apply { placeholder = "Code" }
        }
    }

    /**
     * A getter, so every use builds a fresh chat with the same arguments; its 2 differs from the 4
     * used in the test where the input stays hidden.
     */
    private val chat get() = SalesIQChat("conv-81", "chid-81", "visitor-81", 1000L, 2, 0)

    @Test
    fun anEmptyAnswerIsRefusedATypedOneIsSentMaskedAndTheDraftCleared() {
        val fragment = openChat()
        val row = row(fragment)
        // The draft state is taken before submitting, because its inputValues are checked after
        // the send.
        val state = row.state
        assertEquals(View.VISIBLE, row.inputContent.visibility)
        assertEquals("Code", row.inputField.hint.toString())

        // Nothing typed: the row shows its error and sends nothing.
        row.inputContent.performClick()
        assertEquals(View.VISIBLE, row.errorView.visibility)
        assertEquals(fragment.getString(R.string.siq_inputcard_empty), row.errorView.text.toString())

        // Typing hides the error and keeps the draft.
        row.inputField.setText("AB-42")
        assertEquals(View.GONE, row.errorView.visibility)
        // The draft is kept under the key "value".
        assertEquals("AB-42", state.inputValues!!["value"])

        row.inputContent.performClick()
        assertNull(state.inputValues)
        // The saved answer's content is "********", not the typed text.
        waitFor { MessageRepository().getMessages("chid-81").any { it.content == "********" } }
        // The chat shows the answer masked; the typed value goes only as the card's reply.
        assertEquals(1, MessageRepository().getMessages("chid-81").count { it.content == "********" })
        assertTrue(MessageRepository().getMessages("chid-81").none { it.content == "AB-42" })
    }

    @Test
    fun theToggleMasksAndShowsTheTypedTextKeepingTheCursorAtTheEnd() {
        val fragment = openChat()
        val row = row(fragment)
        row.inputField.setText("secret")
        // A click on sendBtn toggles the mask: the first click sets a password transformation, and
        // the second removes it.
        row.sendBtn.performClick()
        assertTrue(row.inputField.transformationMethod is PasswordTransformationMethod)
        // 6 is the length of "secret", so the cursor stays after the last character across the
        // toggle.
        assertEquals(6, row.inputField.selectionStart)
        row.sendBtn.performClick()
        assertNull(row.inputField.transformationMethod)
        assertEquals(6, row.inputField.selectionEnd)
    }

    @Test
    fun onlyTheLastMessageOfAnOpenChatOffersTheInputAndADraftSurvivesRebinding() {
        val fragment = openChat()
        val row = row(fragment)
        // Rebinding the same holder with a card that is not the last message hides the whole card
        // layout.
        row.bind(chat, card(last = false))
        assertEquals(View.GONE, row.layout.visibility)
        assertEquals(View.GONE, row.inputContent.visibility)
        // The same card as the last message, but in a chat built with 4 in place of 2, still
        // offers no input.
        row.bind(SalesIQChat("conv-81", "chid-81", "visitor-81", 1000L, 4, 0), card(last = true))
        assertEquals(View.GONE, row.inputContent.visibility)

        row.bind(chat, card(last = true))
        row.inputField.setText("draft")
        // The recycled row shows the card again with its state: the draft comes back, cursor at its end.
        val again = row
        again.bind(chat, card(last = true))
        assertEquals("draft", again.inputField.text.toString())
        // 5 is the length of "draft".
        assertEquals(5, again.inputField.selectionStart)

        // The card's image opens full screen from the chat screen, titled by the card's text.
        val pictured = card(last = true).apply { meta = Message.Meta(Message.DisplayCard("https://example.test/code.png")) }
        again.bind(chat, pictured)
        again.displayImage.performClick()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        // The image activity gets the card's content as its title.
        assertEquals(com.zoho.livechat.android.ViewBotCardImageActivity::class.java.name, opened.component!!.className)
        assertEquals("Your booking code?", opened.getStringExtra("title"))
    }
}
