/*
 * Tests the feedback form the chat screen opens from a feedback message: how its three faces are
 * shown, how its comment box acts, and when submit is enabled. openChat stores chat chid-fb with
 * an attender, a kept rating and a last message time of now, together with one feedback message.
 * tapFeedback taps that message's row and waits for the form, which shownForm finds among the
 * shown dialogs by its submit view. A submit is checked in three places: a new feedback message in
 * MessageRepository (given), the rating and comment in ChatRatingState's preferences keyed by chat
 * id, and the stored chat plus the listener's events. clear resets the overrides and the listener.
 */
package app.chat.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.chat.sync.ConversationSyncer
import app.chat.ui4.ChatTranscript
import app.chat.ui4.ChatTranscript.waitFor
import app.chat.ui4.RatingResponseCard
import app.chat3.MessageRepository
import app.config.SystemConfig
import app.feedback.ChatRatingState
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The chat's feedback form (FeedbackController), opened from the chat screen: its faces, its comment and its submit. */
@RunWith(RobolectricTestRunner::class)
class ChatFeedbackTest {
    @After
    fun clear() {
        SystemConfig.overrides.clear()
        com.zoho.salesiqembed.ZohoSalesIQ.Chat.listener = null
    }

    /** A feedback message of the chat, rated (1 sad, 2 neutral, 3 happy) or not. */
    private fun feedback(rating: Int?) = Message("chid-fb", "fb-1", "How did we do?", Message.e_2.Sent, 7000L).apply {
        // The Feedback type is what makes the transcript show this message as a
        // RatingResponseCard.
        messageType = Message.MessageType.Feedback
        // The attachment's rating is the face the form starts with: 2 picks neutral, and null
        // picks none.
        attachment = Message.Attachment("feedback", null, null, 0L, null, null).apply { this.rating = rating; isFeedbackCardExpired = true }
    }

    private fun openChat(message: Message, keptRating: Int = 0): ChatFragment =
        ChatTranscript.open(SalesIQChat("conv-fb", "chid-fb", "visitor-fb", 1000L, 2, 0).apply {
            attenderName = "Ann"
            rating = keptRating
            // A last message time of now keeps the feedback valid; the expiry test moves it back
            // to 1000 with a validity of 0.
            lastmsgtime = System.currentTimeMillis()
        }, message)

    /** Taps the feedback message's row, as the visitor does, and gives the form it opens. */
    private fun tapFeedback(fragment: ChatFragment): AlertDialog {
        // Finds the card shown for message fb-1 and clicks its whole row.
        ChatTranscript.row<RatingResponseCard>(fragment, "fb-1").itemView.performClick()
        waitFor { shownForm() != null }
        return shownForm()!!
    }

    /** The feedback form on screen, if one is shown. */
    private fun shownForm() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<View>(R.id.siq_feedback_submit) != null }

    private fun AlertDialog.face(id: Int) = findViewById<ImageView>(id)
    private fun AlertDialog.comment() = findViewById<EditText>(R.id.siq_feedback_comment)
    private fun AlertDialog.submit() = findViewById<TextView>(R.id.siq_feedback_submit)
    /**
     * The preferences file ChatRatingState writes to, with keys like "chid-fb.rating".
     */
    private fun ratings() = RuntimeEnvironment.getApplication().getSharedPreferences(ChatRatingState.STORE, Context.MODE_PRIVATE)
    /**
     * Leaves out fb-1 itself, so only feedback messages added by a submit are returned.
     */
    private fun given() = MessageRepository().getMessages("chid-fb").filter { it.messageType == Message.MessageType.Feedback && it.id != "fb-1" }

    @Test
    fun aTappedFeedbackMessageShowsTheThreeFaceFormAndAPickedFaceWithACommentIsKept() {
        val fragment = openChat(feedback(2))
        val events = mutableListOf<String>()
        com.zoho.salesiqembed.ZohoSalesIQ.Chat.listener = object : app.chat.ChatListener {
            override fun handleChatEvent(event: String, chat: SalesIQChat?) { events.add(event) }
            override fun handleUnreadCount(count: Int) {}
        }
        val form = tapFeedback(fragment)
        assertTrue(form.isShowing)
        val faces = listOf(R.id.siq_feedback_sad_icon, R.id.siq_feedback_neutral_icon, R.id.siq_feedback_happy_icon).map { form.face(it) }
        assertTrue(faces.all { it.isShown })
        // The message's rating is picked.
        assertEquals(listOf(0.64f, 1.0f, 0.64f), faces.map { it.alpha })
        // faces[2] is happy, which is stored as rating 3.
        faces[2].performClick()
        // The padding is trimmed before storing, giving "Quick and kind".
        form.comment().setText("  Quick and kind  ")
        form.submit().performClick()

        assertFalse(form.isShowing)
        // The toast text is whatever getFeedbackResponse gives for this chat.
        assertEquals(LiveChatUtil.getFeedbackResponse(fragment.chat, fragment.requireContext()), ShadowToast.getTextOfLatestToast())
        waitFor { given().isNotEmpty() }
        assertEquals(3, given().single().attachment!!.rating)
        waitFor { ratings().getString("chid-fb.rating", null) != null }
        // The rating is stored in the preferences as the face's name, not its number.
        assertEquals("happy", ratings().getString("chid-fb.rating", null))
        assertEquals("Quick and kind", ratings().getString("chid-fb.comment", null))
        // The kept rating is synced into the chat (FeedbackSyncRunnable) and the app's listener told.
        waitFor { events.contains("CHAT_FEEDBACK") }
        // Drops CHATVIEW_CLOSE and non-chat events; CHAT_RATING must come before CHAT_FEEDBACK.
        assertEquals(listOf("CHAT_RATING", "CHAT_FEEDBACK"), events.filter { it.startsWith("CHAT_") && it != "CHATVIEW_CLOSE" })
        val kept = ConversationSyncer.findChat("CHATID", "chid-fb")!!
        assertEquals(3, kept.rating)
        assertEquals("Quick and kind", kept.feedback)
    }

    @Test
    fun theFormOpensNoMoreOnceTheFeedbackHasExpired() {
        // A validity of 0, with the last message time moved back to 1000, makes the feedback
        // expired.
        SystemConfig.overrides["feedback_validity_duration"] = "0"
        val fragment = openChat(feedback(2))
        ConversationSyncer.syncConversation(LiveChatUtil.getChat("chid-fb")!!.apply { lastmsgtime = 1000L })
        ChatTranscript.row<RatingResponseCard>(fragment, "fb-1").itemView.performClick()
        // The sleep and idle give the tap's work time to run, so a form would have shown by now.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shownForm())
    }

    @Test
    fun submitWaitsForARatingOrAWrittenComment() {
        // The feedback card's button opens the form with no face picked.
        val fragment = openChat(feedback(null))
        // The card's button is used instead of the row; with a null rating, no face is picked.
        ChatTranscript.row<RatingResponseCard>(fragment, "fb-1").feedbackButton.performClick()
        val form = shownForm()!!
        // Submit is dimmed to 0.38 and has no click listener until there is a rating or a
        // non-blank comment.
        assertEquals(0.38f, form.submit().alpha)
        assertFalse(form.submit().hasOnClickListeners())
        // Blanks are no comment.
        form.comment().setText("   ")
        assertFalse(form.submit().hasOnClickListeners())
        form.comment().setText("ok")
        // A real comment alone brightens submit to 1.0.
        assertEquals(1.0f, form.submit().alpha)
        // Emptied again so that only the face decides submit in the checks below.
        form.comment().setText("")
        // While ratings are off a face counts for nothing.
        SystemConfig.overrides["rating_enabled"] = "false"
        form.face(R.id.siq_feedback_neutral_icon).performClick()
        assertFalse(form.submit().hasOnClickListeners())
        SystemConfig.overrides["rating_enabled"] = "true"
        form.face(R.id.siq_feedback_happy_icon).performClick()
        assertTrue(form.submit().hasOnClickListeners())
    }

    @Test
    fun thePickedFaceStandsOutAndTheCommentTakesFocus() {
        val form = tapFeedback(openChat(feedback(2)))
        val sad = form.face(R.id.siq_feedback_sad_icon)
        val neutral = form.face(R.id.siq_feedback_neutral_icon)
        // Lets the picked face's grow animation finish, so grown is its full width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val grown = neutral.layoutParams.width
        sad.performClick()
        assertEquals(1.0f, sad.alpha)
        assertEquals(0.64f, neutral.alpha)
        // The labels of unpicked faces dim along with their faces.
        assertEquals(0.64f, form.findViewById<TextView>(R.id.siq_feedback_happy_label).alpha)
        assertTrue(form.comment().hasFocus())
        // Only the picked face grows: the one picked before is back at its base size at once.
        assertTrue(neutral.layoutParams.width < grown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(grown, sad.layoutParams.width)
    }

    @Test
    fun aRatingTheChatKeepsIsNotKeptAgainAndItsFormAsksNoComment() {
        // The chat already keeps rating 1, the same as the message's rating (sad).
        val form = tapFeedback(openChat(feedback(1), keptRating = 1))
        // The comment box is hidden for an already kept rating.
        assertEquals(View.GONE, form.comment().visibility)
        // Submit works without a new pick and shows no toast.
        form.submit().performClick()
        assertFalse(form.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
        waitFor { given().isNotEmpty() }
        // The sleep gives any preference write time; the rating is still absent although a
        // feedback message was added.
        Thread.sleep(100)
        assertNull(ratings().getString("chid-fb.rating", null))
    }
}
