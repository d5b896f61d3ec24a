/*
 * Tests how ChatFragment acts on its view model's events by emitting them straight into _uiEvents
 * and then watching the views, dialogs, toasts and stored chats. openChat stores a chat with the
 * given status and id, opens ChatActivity for it with the chid and acknowledgement extras, and
 * waits until the fragment has read the chat. waitFor idles the main looper, which is what lets
 * the fragment collect an event emitted with tryEmit. texts gives the contents of the messages the
 * view model currently holds. Only SystemConfig.overrides are cleared after each test; stored
 * chats remain.
 */
package app.chat.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import app.chat.messages2.AddMessageComplete
import app.chat.messages2.MultipleChatRestricted
import app.chat.sync.ConversationSyncer
import app.chat3.MessageRepository
import app.config.SystemConfig
import app.provider.ChatProviderContract
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatErrorEvent
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import errors.ChatErrorCode
import org.robolectric.shadows.ShadowToast
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The chat screen's event hub: the view model's events as ChatFragment acts on them. */
@RunWith(RobolectricTestRunner::class)
class ChatEventsTest {
    @After
    fun clearSettings() {
        SystemConfig.overrides.clear()
    }

    /** Opens the kept chat's screen as the chat starters do. */
    private fun openChat(status: Int, id: Int = 9): ChatFragment {
        // Runs the init provider's setup before the chat is stored, as at app start.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // id defaults to 9, so most tests share chid-9 / conv-9; status is the stored chat's
        // status code.
        ConversationSyncer.syncConversation(SalesIQChat("conv-$id", "chid-$id", "visitor-$id", 1000L, status, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-$id")
            .putExtra("acknowledgement_key", "conv-$id")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        // A non-null chat means the fragment has read the stored chat back, so events sent after
        // this find it.
        waitFor { fragment.chat != null }
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * A null state counts as no messages.
     */
    private fun texts(fragment: ChatFragment) = fragment.getChatViewModel().messagesStateFlow.value.orEmpty().map { it.content }

    @Test
    fun reopenButtonReopensTheClosedChatWithTheTypedMessage() {
        // A chat of its own: work the other tests leave running still writes their chat.
        val fragment = openChat(status = 4, id = 4)
        val views = fragment.chatViewHolder
        // A closed chat takes no input until the visitor reopens it.
        fragment.updateChatInput()
        assertFalse(views.msgEditText.isEnabled)
        // Both settings are needed: the reopen component must be listed and reopening allowed.
        // Only then does MultipleChatRestricted(false) show the reopen group.
        SystemConfig.overrides["components"] = "[\"reopen_chat\"]"
        SystemConfig.overrides["allow_chat_reopen"] = "true"
        fragment.isEditMode = true
        // tryEmit does not suspend; the fragment collects the event only while waitFor idles the
        // looper.
        fragment.getChatViewModel()._uiEvents.tryEmit(MultipleChatRestricted(false))
        waitFor { views.group.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, views.group.visibility)

        views.msgEditText.setText("hello again")
        views.reopenButton.performClick()
        // Waits for the stored status to become 1 and for reopenedMessage to be cleared.
        waitFor { LiveChatUtil.getChat("chid-4")!!.status == 1 && fragment.reopenedMessage == null }
        assertEquals(1, LiveChatUtil.getChat("chid-4")!!.status)
        assertNull(fragment.reopenedMessage)
        assertTrue(views.msgEditText.isEnabled)
        // An overlay alpha of 1 means the input area is fully shown again.
        assertEquals(1f, views.overlayLayout.alpha)
        waitFor { "hello again" in texts(fragment) }
        // Exactly one copy: the typed text is sent once after the reopen.
        assertEquals(1, texts(fragment).count { it == "hello again" })

        // A restricted visitor (or a channel without the reopen component) is not offered it.
        fragment.getChatViewModel()._uiEvents.tryEmit(MultipleChatRestricted(true))
        waitFor { views.group.visibility == View.GONE }
        assertEquals(View.GONE, views.group.visibility)
    }

    @Test
    fun aReplyWaitsForConsentAcceptingSendsItDecliningLeavesTheChatWaiting() {
        // The banner content becomes the consent dialog's message, as checked below.
        SystemConfig.overrides["isgdprenabled"] = "true"
        SystemConfig.overrides["consent_banner_content"] = "We keep your chat."
        val fragment = openChat(status = 2)
        val reply = Message("chid-9", "m-1", "my answer", Message.e_2.Sending, 5000L)
        val events = fragment.getChatViewModel()._uiEvents
        // A reply with source "trigger_reply_message" asks for consent before it is kept.
        events.tryEmit(AddMessageComplete(reply, "trigger_reply_message"))
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val first = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("We keep your chat.", shadowOf(first).message.toString())
        assertFalse("my answer" in texts(fragment))
        // Declining leaves the chat at status 7 and closes the dialog without keeping the reply.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, fragment.chat!!.status)
        assertFalse(first.isShowing)

        // The same reply is sent again, and consent is asked again because none was given.
        events.tryEmit(AddMessageComplete(reply, "trigger_reply_message"))
        // Compared by identity so the wait ends only when a new dialog replaces the first one.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !== first }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting records consent, so requireChatGDPRConsent no longer asks.
        assertFalse(LiveChatUtil.requireChatGDPRConsent())
        // The waiting question is kept as the visitor's message in the chat, to be sent.
        val kept = { MessageRepository().getMessages("chid-9").filter { it.content == "my answer" } }
        waitFor { kept().isNotEmpty() }
        // The reply is stored with status Sending, ready to go out.
        assertEquals(Message.e_2.Sending, kept().single().status)
    }

    @Test
    fun closingTheConsentDialogPutsTheQuestionBackAndDropsTheNewChat() {
        SystemConfig.overrides["isgdprenabled"] = "true"
        val fragment = openChat(status = 1)
        val reply = Message("chid-9", "m-2", "my question", Message.e_2.Sending, 6000L)
        fragment.getChatViewModel()._uiEvents.tryEmit(AddMessageComplete(reply, "trigger_reply_message"))
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Cancelling closes the dialog without either button.
        ShadowAlertDialog.getLatestAlertDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // The question goes back into the input box for the visitor to send again.
        assertEquals("my question", fragment.chatViewHolder.msgEditText.text.toString())
        assertNull(fragment.chat)
        // The provider has no row left for chid-9, so the new chat is dropped from storage as well
        // as from the fragment.
        RuntimeEnvironment.getApplication().contentResolver
            .query(ChatProviderContract.CONTENT_URI, null, "CHATID = ?", arrayOf("chid-9"), null)!!
            .use { assertEquals(0, it.count) }
    }

    @Test
    fun anInvalidConversationClosesTheChatAndLeavesTheScreen() {
        val fragment = openChat(status = 2)
        val events = fragment.getChatViewModel()._uiEvents
        // Another error only tells the visitor.
        events.tryEmit(ChatErrorEvent(ChatViewModel.ChatEventSource.REOPEN_CLICK, 1023, "Too many requests", "chid-9"))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Too many requests", ShadowToast.getTextOfLatestToast())
        assertEquals(2, fragment.chat!!.status)

        // INVALID_CONVERSATION_ID, unlike other codes, shows a "Conversation not found" dialog.
        // Its positive button stores status 4 for the chat and finishes the activity.
        events.tryEmit(ChatErrorEvent(ChatViewModel.ChatEventSource.SEND_MESSAGE, ChatErrorCode.INVALID_CONVERSATION_ID.code, null, "chid-9"))
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Conversation not found", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { LiveChatUtil.getChat("chid-9")!!.status == 4 }
        assertEquals(4, LiveChatUtil.getChat("chid-9")!!.status)
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun theKeptChatsQuestionAndDepartmentAreReadBack() {
        val fragment = openChat(status = 2)
        // The stored chat is changed and synced again after the screen opened, so
        // getQuestionBlocking reads from storage and not from what the screen first loaded.
        val kept = LiveChatUtil.getChat("chid-9")!!
        kept.question = "Is it open?"
        kept.deptid = "d-1"
        ConversationSyncer.syncConversation(kept)
        assertEquals("Is it open?", fragment.getChatViewModel().getQuestionBlocking("chid-9")!!.content)
        assertEquals("d-1", LiveChatUtil.getChat("chid-9")!!.deptid)
    }
}
