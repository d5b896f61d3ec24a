package app.chat.ui4

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ConversationSyncer
import app.chat.ui.ChatFragment
import app.messages.repository.MessagesRepository
import app.notify.ClientActions
import app.ui5.DateTimeInputFragment
import com.google.gson.JsonParser
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.salesiqembed.R as Ids
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The chat screen's card rows (the chat screen is their listener) and what their taps open or send. */
@RunWith(RobolectricTestRunner::class)
class ChatCardsTest {
    private val chat = SalesIQChat("conv-8", "chid-8", "visitor-8", 1000L, 2, 0).apply { rchatid = "rchat-8" }

    @After
    fun clear() = ClientActions.registeredActions.clear()

    private fun openChat(): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(chat)
        // The card is the chat's newest message, which the visitor's answers reply to.
        MessagesRepository().saveMessage(card())
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-8")
            .putExtra("acknowledgement_key", "conv-8")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(com.zoho.livechat.android.R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.lastMessage != null }
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun sent(text: String) = MessagesRepository().getMessages("chid-8").filter { it.content == text }

    /** The newest message of the chat: a bot's card with an image. */
    private fun card() = Message(Message.Meta(Message.DisplayCard("https://example.test/card.png"))).apply {
        chatId = "chid-8"
        id = "card-1"
        content = "Pick your dates"
        status = Message.e_2.Sent
        isLastMessage = true
    }

    /** A button card row of the chat screen, bound to the newest card. */
    private fun buttonCard(fragment: ChatFragment): Pair<ButtonCardViewHolder, Message> {
        val activity = fragment.requireActivity()
        val row = ButtonCardViewHolder(FrameLayout(activity)).apply {
            actionButton = LinearLayout(activity)
            valueView = TextView(activity)
            labelView = TextView(activity)
            imageView = ImageView(activity)
            inputHandler = fragment
            actionHandler = fragment
        }
        val message = card().apply { meta!!.inputCard = Message.InputCard(Message.f_2.WidgetRangeCalendar) }
        row.bind(chat, message)
        return row to message
    }

    /** Taps the button card's button: the date sheet opens a moment later. */
    private fun openDateSheet(fragment: ChatFragment, row: ButtonCardViewHolder): DateTimeInputFragment {
        row.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<DateTimeInputFragment>().single()
    }

    private fun answers() = MessagesRepository().getMessages("chid-8").filter { it.respondedMessage?.id == "card-1" }

    @Test
    fun aButtonCardsImageOpensFullScreenAndItsButtonOpensTheDateSheetWhoseAnswerTheChatSends() {
        val fragment = openChat()
        val activity = fragment.requireActivity()
        val (row, message) = buttonCard(fragment)

        row.imageView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ViewBotCardImageActivity::class.java.name, opened.component!!.className)
        assertEquals("https://example.test/card.png", opened.dataString)
        assertEquals("Pick your dates", opened.getStringExtra("title"))

        // Only the newest card of an open chat offers its button (named by default when the card names none).
        assertEquals("Pick a date", row.labelView.text.toString())
        row.bind(SalesIQChat("conv-8", "chid-8", "visitor-8", 1000L, 4, 0), message)
        assertEquals(View.GONE, row.actionButton.visibility)
        row.bind(chat, message)
        assertEquals(View.VISIBLE, row.actionButton.visibility)

        val sheet = openDateSheet(fragment, row)
        assertEquals(Message.f_2.WidgetRangeCalendar, sheet.inputCard.type)
        sheet.doneButton.performClick()
        waitFor { answers().isNotEmpty() }
        assertTrue(answers().single().content!!.startsWith(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(sheet.fromMillis))))
    }

    @Test
    fun aDisplayCardKeepsOnlyTheClientActionsTheAppHandlesItsButtonsAnswerAndItsArticlesOpenByIdFirst() {
        ClientActions.registeredActions.add("track_order")
        val fragment = openChat()
        val activity = fragment.requireActivity()
        val row = DisplayCardViewHolder(FrameLayout(activity)).apply {
            contentView = TextView(activity)
            descriptionView = TextView(activity)
            labelView = TextView(activity)
            articlesContainer = LinearLayout(activity)
            actionsContainer = LinearLayout(activity)
            imageView = ImageView(activity)
            articlesList = RecyclerView(activity)
            actionsList = RecyclerView(activity)
            articlesLayoutManager = LinearLayoutManager(activity)
            actionsLayoutManager = LinearLayoutManager(activity)
            timeView = TextView(activity)
            listener = fragment
        }
        val message = card().apply {
            meta!!.displayCard.articles = Message.DisplayCard.Articles.NewObject(listOf(
                Message.DisplayCard.Articles.NewObject.Article("a-1", "https://help.test/a-1", "Returns"),
                Message.DisplayCard.Articles.NewObject.Article(null, "https://help.test/a-2", "Shipping")))
            meta!!.displayCard.actions = mutableListOf(
                Message.Meta.Action("client_action", "track_order").apply { label = "Track" },
                Message.Meta.Action("client_action", "cancel_order").apply { label = "Cancel" },
                Message.Meta.Action("reply", null).apply { label = "Talk to us" })
        }
        row.bind(chat, message)
        // The client action the app did not register leaves the card itself.
        assertEquals(listOf("Track", "Talk to us"), message.meta!!.displayCard.actions!!.map { it.label })
        assertEquals(2, row.actionsList.childCount)

        row.articlesList.getChildAt(0).performClick()
        val first = shadowOf(activity).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, first.component!!.className)
        assertEquals("a-1", first.getStringExtra("article_id"))
        assertFalse(first.hasExtra("article_url"))
        row.articlesList.getChildAt(1).performClick()
        assertEquals("https://help.test/a-2", shadowOf(activity).nextStartedActivity.getStringExtra("article_url"))

        row.actionsList.getChildAt(1).findViewById<View>(com.zoho.chat.R.id.card_actions_container).performClick()
        waitFor { sent("Talk to us").isNotEmpty() }
        assertEquals(1, sent("Talk to us").size)

        // A card left with no action hides its buttons.
        ClientActions.registeredActions.clear()
        message.meta!!.displayCard.actions = mutableListOf(Message.Meta.Action("client_action", "track_order"))
        row.bind(chat, message)
        assertEquals(View.GONE, row.actionsContainer.visibility)
    }

    @Test
    fun anOptionsCardsDialogFiltersByLabelHoldsToItsLimitsAndSendsTheChosenLabels() {
        val fragment = openChat()
        val activity = fragment.requireActivity()
        // The row's views, under the ids its layout gives them.
        val root = ConstraintLayout(activity)
        listOf(2131363529 to ImageView(activity), 2131363524 to TextView(activity), 2131363525 to LinearLayout(activity),
            2131363523 to RelativeLayout(activity), 2131363522 to ImageView(activity), 2131363699 to TextView(activity))
            .forEach { (id, view) -> view.id = id; root.addView(view) }
        val row = InputCardViewHolder2(root, ConstraintLayout(activity), fragment, fragment)
        val message = card().apply {
            meta!!.inputCard = Message.InputCard(Message.f_2.WidgetInputDropdown).apply {
                options = JsonParser.parseString("""[{"value":"r","label":"Red"},{"value":"g","label":"Green"},{"value":"b","label":"Blue (dark)"}]""")
                isMultiple = true
                maximumSelection = 2
                minimumSelection = 2
                selectLabel = "Colours"
            }
        }
        row.bind(chat, message)
        row.inputLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(Ids.id.rvOptions)
        val labels = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(2131363698).text.toString() } }
        assertEquals(listOf("Red", "Green", "Blue (dark)"), labels())

        // The search matches labels ignoring case, its text taken literally; blank shows all again.
        val search = dialog.findViewById<EditText>(Ids.id.etSearch)
        val noResults = dialog.findViewById<View>(Ids.id.tvNoResultsFound)
        search.setText("RE")
        assertEquals(listOf("Red", "Green"), labels())
        assertEquals(View.GONE, noResults.visibility)
        search.setText("(")
        assertEquals(listOf("Blue (dark)"), labels())
        search.setText("x")
        assertEquals(View.VISIBLE, noResults.visibility)
        search.setText("  ")
        assertEquals(3, list.childCount)

        val submit = dialog.findViewById<View>(Ids.id.tvOpenDropdown)
        list.getChildAt(0).performClick()
        submit.performClick()
        assertEquals("Choose at least 2 options", ShadowToast.getTextOfLatestToast())
        list.getChildAt(1).performClick()
        // A third pick is refused: the card allows two.
        list.getChildAt(2).performClick()
        assertEquals(listOf("Red", "Green"), row.selectedValues.map { it.label })
        submit.performClick()
        waitFor { sent("Red, Green").isNotEmpty() }
        assertEquals("card-1", sent("Red, Green").single().respondedMessage!!.id)
        assertFalse(dialog.isShowing)
        assertTrue(row.selectedValues.isEmpty())
    }

    @Test
    fun aFeedbackCardAsksForFeedbackUntilTheChatIsRatedAndItsButtonOpensTheFeedbackDialog() {
        val fragment = openChat()
        val activity = fragment.requireActivity()
        val root = FrameLayout(activity)
        listOf(Ids.id.siq_msg_header, Ids.id.siq_msg_icon, Ids.id.siq_msg_icon_bg, Ids.id.siq_msg_text, Ids.id.siq_msg_time).forEach { id ->
            root.addView((if (id == Ids.id.siq_msg_icon) ImageView(activity) else TextView(activity)).apply { this.id = id })
        }
        val row = RatingResponseCard(root).apply { feedbackButton = TextView(activity) }
        val feedback = Message("chid-8", "fb-1", null, Message.e_2.Sent, 2000L).apply {
            attachment = Message.Attachment("feedback", null, null, 0L, null, null).apply { isFeedbackCardExpired = true }
        }
        row.bind(chat, feedback)
        assertEquals(View.VISIBLE, row.feedbackButton.visibility)
        row.feedbackButton.performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())

        feedback.attachment!!.rating = 3
        row.bind(chat, feedback)
        assertEquals(View.GONE, row.feedbackButton.visibility)
    }
}
