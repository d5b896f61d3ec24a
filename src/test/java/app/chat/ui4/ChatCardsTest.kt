package app.chat.ui4

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import config.AppConfig
import entities.MessageExtrasType
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import styling.DownloadTracker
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
import app.actions.ActionRegistry
import app.notify.ClientActions
import app.ui5.DateTimeInputFragment
import app.ui5.InputCardFragment
import org.robolectric.fakes.RoboMenuItem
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

/** The chat screen's card and file rows (the chat screen is their listener) and what their taps open, load or send. */
@RunWith(RobolectricTestRunner::class)
class ChatCardsTest {
    private val chat = SalesIQChat("conv-8", "chid-8", "visitor-8", 1000L, 2, 0).apply { rchatid = "rchat-8" }

    @After
    fun clear() {
        ClientActions.registeredActions.clear()
        ActionRegistry.cache.clear()
    }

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

    @Test
    fun aLinksCardOpensItsLinksAndATappedClientActionWaitsForItsResult() {
        ClientActions.registeredActions.add("track_order")
        val fragment = openChat()
        val activity = fragment.requireActivity()
        val row = LinksActionsCard(FrameLayout(activity)).apply {
            linksList = RecyclerView(activity)
            actionsList = RecyclerView(activity)
            actionsLayout = LinearLayout(activity)
            image = ImageView(activity)
            linksLayoutManager = LinearLayoutManager(activity)
            actionsLayoutManager = LinearLayoutManager(activity)
            listener = fragment
        }
        val message = card().apply {
            meta!!.displayCard.links = mutableListOf(Message.DisplayCard.Link("  ", "https://example.test/track"), Message.DisplayCard.Link("Help", "https://example.test/help"))
            meta!!.displayCard.actions = mutableListOf(
                Message.Meta.Action("client_action", "track_order").apply { label = "Track"; name = "orders" },
                Message.Meta.Action("client_action", "cancel_order").apply { label = "Cancel" })
        }
        row.bind(chat, message)
        // A link with blank text shows its address; a tap opens it.
        val link = row.linksList.getChildAt(0)
        assertEquals("https://example.test/track", link.findViewById<TextView>(R.id.textitem_msg).text.toString())
        link.findViewById<View>(R.id.container).performClick()
        assertEquals("https://example.test/track", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        // Only the registered client action stays; tapped, its row waits with a spinner.
        assertEquals(1, row.actionsList.childCount)
        row.actionsList.getChildAt(0).findViewById<View>(com.zoho.chat.R.id.card_actions_container).performClick()
        val waiting = row.actionsList.getChildAt(0)
        assertEquals(View.VISIBLE, waiting.findViewById<View>(com.zoho.chat.R.id.card_action_progress).visibility)
        assertEquals(View.GONE, waiting.findViewById<View>(com.zoho.chat.R.id.card_action_title).visibility)
    }

    @Test
    fun anInputFormCardsButtonOpensTheSheetWhoseAnswerTheRowsChatSends() {
        val fragment = openChat()
        val activity = fragment.requireActivity()
        val row = InputCardViewHolder(FrameLayout(activity)).apply {
            actionView = LinearLayout(activity)
            labelView = TextView(activity)
            imageView = ImageView(activity)
            callback = fragment
            inputCallback = fragment
        }
        val message = card().apply {
            meta!!.inputCard = Message.InputCard(Message.f_2.WidgetTimeslots).apply { timeSlots = JsonParser.parseString("""["10:00 am"]""") }
        }
        row.bind(chat, message)
        assertEquals(View.VISIBLE, row.actionView.visibility)
        row.actionView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<InputCardFragment>().single()
        val view = sheet.requireView()
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 1600)
        fun find(view: View, test: (View) -> Boolean): View? {
            if (test(view)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
            return null
        }
        val slots = find(sheet.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView) { it is RecyclerView } as RecyclerView
        find(slots.findViewHolderForAdapterPosition(0)!!.itemView) { it.hasOnClickListeners() }!!.performClick()
        sheet.onOptionsItemSelected(RoboMenuItem(Ids.id.add_attachment))
        // No result callback was handed to this sheet: the row's chat screen sends the answer.
        waitFor { sent("10:00 AM").isNotEmpty() }
        assertEquals("card-1", sent("10:00 AM").single().respondedMessage!!.id)
    }

    /** A file row of the chat screen, with the views its layout gives it. */
    private fun fileRow(fragment: ChatFragment): FileAttachmentViewHolder {
        val context = fragment.requireActivity()
        val root = ConstraintLayout(context)
        root.addView(TextView(context).apply { id = Ids.id.siq_msg_header })
        root.addView(TextView(context).apply { id = Ids.id.siq_msg_content })
        return FileAttachmentViewHolder(root, fragment).apply {
            callback = fragment
            backgroundView = View(context)
            timeView = MobilistenTextView(context)
            fileIcon = ImageView(context)
            extensionView = TextView(context)
            fileSizeView = TextView(context)
            fileNameView = TextView(context)
            statusIcon = ImageView(context)
            actionIcon = AppCompatImageView(context)
            downloadButton = RelativeLayout(context)
            openButton = RelativeLayout(context)
            progressIndicator = CircularProgressIndicator(context)
            this.root = root
            commentContainer = ConstraintLayout(context).also { root.addView(it) }
            bubble = View(context)
            titleView = MobilistenTextView(context)
        }
    }

    private fun fileMessage(id: String, name: String) = Message("chid-8", id, null, Message.e_2.Sent, 3000L).apply {
        attachment = Message.Attachment("file", null, null, 7L, name, "application/pdf").apply { url = "files/$name" }
    }

    @Test
    fun aFileRowDownloadsItsFileOnceAndOpensTheCompleteCopyInAViewerOfItsType() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("report!").setBodyDelay(300, TimeUnit.MILLISECONDS))
            AppConfig.baseUrl = server.url("/").toString()
            val fragment = openChat()
            val activity = fragment.requireActivity()
            val row = fileRow(fragment)
            val message = fileMessage("77", "report.pdf")
            row.bind(chat, message)
            assertEquals("pdf", row.extensionView.text.toString())
            assertEquals(View.VISIBLE, row.downloadButton.visibility)

            row.bubble.performClick()
            // While it downloads the row shows its spinner and takes no second tap.
            assertEquals(View.VISIBLE, row.progressIndicator.visibility)
            assertFalse(row.bubble.hasOnClickListeners())
            assertEquals("/visitor/v2/null/conversations/visitor-8/download?url=files%2Freport.pdf&file_size=7&file_name=report.pdf", server.takeRequest().path)
            val kept = File(RuntimeEnvironment.getApplication().cacheDir, "77_report.pdf")
            var waited = 0
            while ("77" in DownloadTracker.getInstance().activeDownloads && waited++ < 300) Thread.sleep(10)
            assertEquals("report!", kept.readText())

            message.extras = Message.Extras(null, null, 7L, -1L, null, MessageExtrasType.Attachment).apply {
                localFilePath = kept.path
                localFileSize = 7L
            }
            row.bind(chat, message)
            assertEquals(View.VISIBLE, row.openButton.visibility)
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
            shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(kept), "application/pdf"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "pdf.viewer"; name = "pdf.viewer.View" } })
            row.bubble.performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("application/pdf", opened.type)
            assertEquals(kept.path, opened.data!!.path)
        }
    }

    @Test
    fun aFileWhoseNameHasNoExtensionIsLabelledAsAFile() {
        val fragment = openChat()
        val row = fileRow(fragment)
        row.bind(chat, fileMessage("78", ".profile"))
        assertEquals("FILE", row.extensionView.text.toString())
        row.bind(chat, fileMessage("79", "notes."))
        assertEquals("FILE", row.extensionView.text.toString())
    }

    @Test
    fun retryingTheHistorySkeletonReloadsTheKeptMessagesOnlyForARowInTheList() {
        val fragment = openChat()
        val context = fragment.requireActivity()
        fun skeletonView() = FrameLayout(context).apply {
            listOf(R.id.first_bar, R.id.second_bar, R.id.profile_picture_image_holder, R.id.retry_container).forEach { id -> addView(View(context).apply { this.id = id }) }
            addView(ProgressBar(context).apply { id = R.id.mobilisten_progress_bar })
        }
        MessagesRepository().saveMessage(Message("chid-8", "older-1", "an older message", Message.e_2.Sent, 500L))
        val shown = { fragment.getChatViewModel().messagesStateFlow.value.orEmpty().any { it.content == "an older message" } }

        // A row no list holds (being recycled) does nothing.
        val loose = SkeletonViewHolder(skeletonView(), fragment).apply { message = card() }
        loose.retryButton.performClick()
        assertEquals(View.VISIBLE, loose.retryButton.visibility)

        lateinit var row: SkeletonViewHolder
        RecyclerView(context).adapter = object : RecyclerView.Adapter<SkeletonViewHolder>() {
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SkeletonViewHolder(skeletonView(), fragment).also { row = it }
            override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {
                holder.message = card()
            }
        }
        row.retryButton.performClick()
        assertEquals(View.INVISIBLE, row.retryButton.visibility)
        waitFor { shown() }
        assertTrue(shown())
    }
}
