package app.chat.feedback

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.sync.ConversationSyncer
import app.chat.ui.ChatFragment
import app.chat3.MessageRepository
import app.config.SystemConfig
import app.feedback.ChatRatingState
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
import org.robolectric.shadows.ShadowToast

/** The chat's feedback form: its faces, its comment and its submit, on the chat open on screen. */
@RunWith(RobolectricTestRunner::class)
class FeedbackControllerTest {
    @After
    fun clear() {
        SystemConfig.overrides.clear()
        com.zoho.salesiqembed.ZohoSalesIQ.Chat.listener = null
    }

    private fun openChat(): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-82", "chid-82", "visitor-82", 1000L, 2, 0).apply { attenderName = "Ann" })
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-82").putExtra("acknowledgement_key", "conv-82")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(com.zoho.livechat.android.R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.chat != null }
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The form over the chat: three faces (each in its own frame), their labels, the comment and submit, wired as the form wires them. */
    private fun form(fragment: ChatFragment): FeedbackController {
        val context = fragment.requireActivity()
        fun face() = ImageView(context).also { RelativeLayout(context).addView(it, RelativeLayout.LayoutParams(10, 10)) }
        return FeedbackController().apply {
            feedbackContainer = LinearLayout(context)
            largeIcon = face(); mediumIcon = face(); smallIcon = face()
            largeLabel = TextView(context); mediumLabel = TextView(context); smallLabel = TextView(context)
            commentInput = EditText(context)
            submitButton = TextView(context)
            chat = fragment.chat
            feedbackState = -1
            dialog = Dialog(context).apply { show() }
            largeIcon.setOnClickListener(RatingClickListener(this, 0))
            mediumIcon.setOnClickListener(RatingClickListener(this, 1))
            smallIcon.setOnClickListener(RatingClickListener(this, 2))
            // The form's comment watcher: each edit updates the submit button.
            commentInput.addTextChangedListener(app.listener.FieldTextWatcher(this, 2))
            updateSubmitState()
        }
    }

    private fun ratings() = RuntimeEnvironment.getApplication().getSharedPreferences(ChatRatingState.STORE, Context.MODE_PRIVATE)

    @Test
    fun aRatedCommentedFeedbackIsSentInTheChatKeptAndTheFormClosed() {
        val fragment = openChat()
        val form = form(fragment)
        val events = mutableListOf<String>()
        com.zoho.salesiqembed.ZohoSalesIQ.Chat.listener = object : app.chat.ChatListener {
            override fun handleChatEvent(event: String, chat: SalesIQChat?) { events.add(event) }
            override fun handleUnreadCount(count: Int) {}
        }
        form.smallIcon.performClick()
        form.commentInput.setText("  Quick and kind  ")
        form.submitButton.performClick()

        assertFalse(form.dialog.isShowing)
        assertEquals(LiveChatUtil.getFeedbackResponse(form.chat, fragment.requireContext()), ShadowToast.getTextOfLatestToast())
        waitFor { MessageRepository().getMessages("chid-82").any { it.messageType == Message.MessageType.Feedback } }
        val sent = MessageRepository().getMessages("chid-82").single { it.messageType == Message.MessageType.Feedback }
        assertEquals(3, sent.attachment!!.rating)
        waitFor { ratings().getString("chid-82.rating", null) != null }
        assertEquals("happy", ratings().getString("chid-82.rating", null))
        assertEquals("Quick and kind", ratings().getString("chid-82.comment", null))
        // The kept rating is synced into the chat (FeedbackSyncRunnable) and the app's listener told.
        waitFor { events.contains("CHAT_FEEDBACK") }
        assertEquals(listOf("CHAT_RATING", "CHAT_FEEDBACK"), events.filter { it.startsWith("CHAT_") && it != "CHATVIEW_CLOSE" })
        val kept = ConversationSyncer.findChat("CHATID", "chid-82")!!
        assertEquals(3, kept.rating)
        assertEquals("Quick and kind", kept.feedback)
    }

    @Test
    fun submitWaitsForARatingOrAWrittenComment() {
        val form = form(openChat())
        assertTrue(form.shouldShowFeedback())
        assertEquals(0.38f, form.submitButton.alpha)
        assertFalse(form.submitButton.hasOnClickListeners())
        // Blanks are no comment.
        form.commentInput.setText("   ")
        assertFalse(form.submitButton.hasOnClickListeners())
        form.commentInput.setText("ok")
        assertEquals(1.0f, form.submitButton.alpha)
        form.commentInput.setText("")
        // While ratings are off a face counts for nothing.
        SystemConfig.overrides["rating_enabled"] = "false"
        form.mediumIcon.performClick()
        assertEquals(2, form.rating)
        assertFalse(form.submitButton.hasOnClickListeners())
        SystemConfig.overrides["rating_enabled"] = "true"
        form.updateSubmitState()
        assertTrue(form.submitButton.hasOnClickListeners())
        // Once given, the form is not offered again.
        form.feedbackState = 2
        assertFalse(form.shouldShowFeedback())
    }

    @Test
    fun thePickedFaceStandsOutAndTheCommentTakesFocus() {
        val form = form(openChat())
        form.largeIcon.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        val grown = form.largeIcon.layoutParams.width
        assertEquals(1, form.rating)
        assertEquals(1.0f, form.largeIcon.alpha)
        assertEquals(0.64f, form.mediumIcon.alpha)
        assertEquals(0.64f, form.smallLabel.alpha)
        assertTrue(form.commentInput.hasFocus())
        form.mediumIcon.performClick()
        assertEquals(0.64f, form.largeIcon.alpha)
        assertEquals(1.0f, form.mediumLabel.alpha)
        // Only the picked face grows: the one picked before is back at its base size at once.
        assertTrue(form.largeIcon.layoutParams.width < grown)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(grown, form.mediumIcon.layoutParams.width)
    }

    @Test
    fun aRatingAlreadyKeptIsNotKeptAgainAndAnEmptyCommentShowsNoReply() {
        val fragment = openChat()
        val form = form(fragment)
        form.feedbackState = 1
        form.largeIcon.performClick()
        form.submitButton.performClick()
        assertFalse(form.dialog.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
        waitFor { MessageRepository().getMessages("chid-82").any { it.messageType == Message.MessageType.Feedback } }
        Thread.sleep(100)
        assertNull(ratings().getString("chid-82.rating", null))
    }
}
