/*
 * Opens a chat whose last message is an e-mail input card and checks the row end to end. A text
 * that is no address shows the card's own error text, and editing the field hides it. A valid
 * address clears the row's draft and is saved once in the chat's messages.
 */
package app.chat.ui4

import android.view.View
import app.chat3.MessageRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The e-mail input card row of the chat screen: it refuses what is no address and sends an address. */
@RunWith(RobolectricTestRunner::class)
class EmailInputCardTest {
    @Test
    fun aWrongAddressShowsTheCardsErrorAndAnAddressIsSent() {
        val card = Message("chid-82", "mail-1", "Your e-mail?", Message.e_2.Sent, 2000L).apply {
            // Marked as the last message, so the card takes an answer.
            isLastMessage = true
            meta = Message.Meta(Message.DisplayCard("")).apply {
                // The card's error list supplies the text the row shows for a refused address.
                inputCard = Message.InputCard(Message.f_2.WidgetInputEmail).apply { placeholder = "E-mail"; error = listOf("Not an address") }
            }
        }
        val fragment = ChatTranscript.open(SalesIQChat("conv-82", "chid-82", "visitor-82", 1000L, 2, 0), card)
        val row = ChatTranscript.row<EmailInputCard>(fragment, "mail-1")
        assertEquals(View.VISIBLE, row.inputLayout.visibility)
        assertEquals("E-mail", row.inputField.hint.toString())

        row.inputField.setText("me at example")
        row.submitLayout.performClick()
        assertEquals(View.VISIBLE, row.errorView.visibility)
        assertEquals("Not an address", row.errorView.text.toString())

        row.inputField.setText("me@example.test")
        assertEquals(View.GONE, row.errorView.visibility)
        row.submitLayout.performClick()
        // inputValues becomes null once the answer is sent, which clears the draft.
        assertNull(row.inputState.inputValues)
        ChatTranscript.waitFor { MessageRepository().getMessages("chid-82").any { it.content == "me@example.test" } }
        // Exactly one saved message holds the address, so one submit sends it once.
        assertEquals(1, MessageRepository().getMessages("chid-82").count { it.content == "me@example.test" })
    }
}
