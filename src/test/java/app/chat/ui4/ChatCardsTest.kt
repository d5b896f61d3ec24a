/*
 * Drives the chat screen under Robolectric with chosen messages in the transcript. Each test
 * checks what a card or file row shows and what its taps do: open an activity or dialog, download
 * a file, or send an answer into chid-8. A test opens a ChatFragment through ChatTranscript.open,
 * finds the row bound to a message id, clicks its views, then polls the main looper until the
 * repository holds the expected message or the view changes. Answers to a card are recognised by
 * their respondedMessage id, card-1. ClientActions.registeredActions and ActionRegistry.cache are
 * shared static state and are emptied after every test, so registrations do not carry over.
 */
package app.chat.ui4

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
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
    /**
     * With status 2 the button card offers its button; the first test rebinds the row to a
     * status-4 copy, for which the button is hidden.
     */
    private val chat = SalesIQChat("conv-8", "chid-8", "visitor-8", 1000L, 2, 0).apply { rchatid = "rchat-8" }

    @After
    fun clear() {
        ClientActions.registeredActions.clear()
        ActionRegistry.cache.clear()
    }

    /** The chat screen opened on the transcript; the card, when given, is the chat's newest message, which the visitor's answers reply to. */
    private fun openChat(vararg messages: Message = arrayOf(card())): ChatFragment {
        // Spreads the messages into the transcript, then polls until the fragment has loaded them
        // and set lastMessage.
        val fragment = ChatTranscript.open(chat, *messages)
        waitFor { fragment.lastMessage != null }
        return fragment
    }

    /** The message as the screen's list holds it. */
    private fun shown(fragment: ChatFragment, id: String) = fragment.messageAdapter!!.getMessages().first { it?.id == id }!!

    /**
     * Up to 500 rounds of draining the main looper and sleeping 10 ms (about 5 s). It gives up
     * silently, leaving the failure to the asserts that follow.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Every message stored for chid-8 whose content equals the text. A new repository reads them
     * on each call, so polling sees later sends.
     */
    private fun sent(text: String) = MessagesRepository().getMessages("chid-8").filter { it.content == text }

    /** The newest message of the chat: a bot's card with an image. */
    private fun card() = Message(Message.Meta(Message.DisplayCard("https://example.test/card.png"))).apply {
        // chatId must match the opened chat, chid-8, for the card to land in its transcript.
        chatId = "chid-8"
        id = "card-1"
        content = "Pick your dates"
        status = Message.e_2.Sent
        // Marks the card as the chat's last message; the button-card test shows that only the
        // newest card of an open chat offers its button.
        isLastMessage = true
    }

    /** The chat screen on a date card: its button card row, and the card. */
    private fun buttonCard(): Pair<ButtonCardViewHolder, Message> {
        // A range-calendar input card is rendered as a ButtonCardViewHolder row.
        val message = card().apply { meta!!.inputCard = Message.InputCard(Message.f_2.WidgetRangeCalendar) }
        val fragment = openChat(message)
        return ChatTranscript.row<ButtonCardViewHolder>(fragment, "card-1") to shown(fragment, "card-1")
    }

    /** Taps the button card's button: the date sheet opens a moment later. */
    private fun openDateSheet(row: ButtonCardViewHolder): DateTimeInputFragment {
        row.actionButton.performClick()
        // Advances the looper clock 200 ms so the delayed opening of the sheet runs; single()
        // fails if no sheet or more than one sheet is present.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return row.actionHandler.requireActivity().supportFragmentManager.fragments.filterIsInstance<DateTimeInputFragment>().single()
    }

    /**
     * Messages in chid-8 that reply to card-1, that is, the visitor's answers.
     */
    private fun answers() = MessagesRepository().getMessages("chid-8").filter { it.respondedMessage?.id == "card-1" }

    @Test
    fun aButtonCardsImageOpensFullScreenAndItsButtonOpensTheDateSheetWhoseAnswerTheChatSends() {
        val (row, message) = buttonCard()
        val activity = row.actionHandler.requireActivity()

        // Tapping the image starts the full-screen viewer, with the card's image URL as its data
        // and the card's content as the title extra.
        row.imageView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ViewBotCardImageActivity::class.java.name, opened.component!!.className)
        assertEquals("https://example.test/card.png", opened.dataString)
        assertEquals("Pick your dates", opened.getStringExtra("title"))

        // Only the newest card of an open chat offers its button (named by default when the card names none).
        assertEquals("Pick a date", row.labelView.text.toString())
        // Rebinding to a status-4 copy of the chat hides the button, and rebinding to the original
        // chat shows it again.
        row.bind(SalesIQChat("conv-8", "chid-8", "visitor-8", 1000L, 4, 0), message)
        assertEquals(View.GONE, row.actionButton.visibility)
        row.bind(chat, message)
        assertEquals(View.VISIBLE, row.actionButton.visibility)

        val sheet = openDateSheet(row)
        assertEquals(Message.f_2.WidgetRangeCalendar, sheet.inputCard.type)
        // Done sends the chosen range. The answer's text starts with the range's start date,
        // formatted as two-digit day, short month and four-digit year in the default locale.
        sheet.doneButton.performClick()
        waitFor { answers().isNotEmpty() }
        assertTrue(answers().single().content!!.startsWith(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(sheet.fromMillis))))
    }

    @Test
    fun aDisplayCardKeepsOnlyTheClientActionsTheAppHandlesItsButtonsAnswerAndItsArticlesOpenByIdFirst() {
        // Only track_order is registered, so cancel_order, the other client action, is dropped
        // when the card is shown.
        ClientActions.registeredActions.add("track_order")
        val card = card().apply {
            // The first article has an id and the second only a URL, so the test can check that
            // the id is used when present.
            meta!!.displayCard.articles = Message.DisplayCard.Articles.NewObject(listOf(
                Message.DisplayCard.Articles.NewObject.Article("a-1", "https://help.test/a-1", "Returns"),
                Message.DisplayCard.Articles.NewObject.Article(null, "https://help.test/a-2", "Shipping")))
            meta!!.displayCard.actions = mutableListOf(
                Message.Meta.Action("client_action", "track_order").apply { label = "Track" },
                Message.Meta.Action("client_action", "cancel_order").apply { label = "Cancel" },
                Message.Meta.Action("reply", null).apply { label = "Talk to us" })
        }
        val fragment = openChat(card)
        val activity = fragment.requireActivity()
        val row = ChatTranscript.row<DisplayCardViewHolder>(fragment, "card-1")
        val message = shown(fragment, "card-1")
        // The client action the app did not register leaves the card itself.
        assertEquals(listOf("Track", "Talk to us"), message.meta!!.displayCard.actions!!.map { it.label })
        // Two action rows remain: Track and the reply action.
        assertEquals(2, row.actionsList.childCount)

        // The article with an id opens ArticlesActivity by article_id with no URL extra; the one
        // without an id falls back to article_url.
        row.articlesList.getChildAt(0).performClick()
        val first = shadowOf(activity).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, first.component!!.className)
        assertEquals("a-1", first.getStringExtra("article_id"))
        assertFalse(first.hasExtra("article_url"))
        row.articlesList.getChildAt(1).performClick()
        assertEquals("https://help.test/a-2", shadowOf(activity).nextStartedActivity.getStringExtra("article_url"))

        // Tapping the reply action sends its label as a chat message, exactly once.
        row.actionsList.getChildAt(1).findViewById<View>(com.zoho.chat.R.id.card_actions_container).performClick()
        waitFor { sent("Talk to us").isNotEmpty() }
        assertEquals(1, sent("Talk to us").size)

        // A card left with no action hides its buttons.
        ClientActions.registeredActions.clear()
        // With the registry emptied, the card's only action is an unregistered client action, so
        // after rebinding the card has no action to show.
        message.meta!!.displayCard.actions = mutableListOf(Message.Meta.Action("client_action", "track_order"))
        row.bind(chat, message)
        assertEquals(View.GONE, row.actionsContainer.visibility)
    }

    @Test
    fun anOptionsCardsDialogFiltersByLabelHoldsToItsLimitsAndSendsTheChosenLabels() {
        val message = card().apply {
            meta!!.inputCard = Message.InputCard(Message.f_2.WidgetInputDropdown).apply {
                // Three options; the third label contains parentheses so the search can be checked
                // for literal matching.
                options = JsonParser.parseString("""[{"value":"r","label":"Red"},{"value":"g","label":"Green"},{"value":"b","label":"Blue (dark)"}]""")
                isMultiple = true
                // Minimum and maximum are both 2, so exactly two picks are needed to submit.
                maximumSelection = 2
                minimumSelection = 2
                selectLabel = "Colours"
            }
        }
        val row = ChatTranscript.row<InputCardViewHolder2>(openChat(message), "card-1")
        row.inputLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(Ids.id.rvOptions)
        // Reads the label text of each option row currently in the list, in list order.
        val labels = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(2131363698).text.toString() } }
        assertEquals(listOf("Red", "Green", "Blue (dark)"), labels())

        // The search matches labels ignoring case, its text taken literally; blank shows all again.
        val search = dialog.findViewById<EditText>(Ids.id.etSearch)
        val noResults = dialog.findViewById<View>(Ids.id.tvNoResultsFound)
        // RE matches Red and Green regardless of case. The text ( matches only Blue (dark), so it
        // is not treated as a pattern. The text x matches nothing and shows the no-results view.
        search.setText("RE")
        assertEquals(listOf("Red", "Green"), labels())
        assertEquals(View.GONE, noResults.visibility)
        search.setText("(")
        assertEquals(listOf("Blue (dark)"), labels())
        search.setText("x")
        assertEquals(View.VISIBLE, noResults.visibility)
        // A query of only spaces counts as empty and brings back all three options.
        search.setText("  ")
        assertEquals(3, list.childCount)

        val submit = dialog.findViewById<View>(Ids.id.tvOpenDropdown)
        // One pick, then submit: this is below the minimum, so a toast refuses it and nothing is
        // sent.
        list.getChildAt(0).performClick()
        submit.performClick()
        assertEquals("Choose at least 2 options", ShadowToast.getTextOfLatestToast())
        list.getChildAt(1).performClick()
        // A third pick is refused: the card allows two.
        list.getChildAt(2).performClick()
        // The third tap did not add Blue (dark); the selection stays at the limit of two.
        assertEquals(listOf("Red", "Green"), row.selectedValues.map { it.label })
        submit.performClick()
        // The chosen labels are sent joined by a comma and a space. After sending, the dialog
        // closes and the row's selection is cleared.
        waitFor { sent("Red, Green").isNotEmpty() }
        assertEquals("card-1", sent("Red, Green").single().respondedMessage!!.id)
        assertFalse(dialog.isShowing)
        assertTrue(row.selectedValues.isEmpty())
    }

    @Test
    fun anOptionsCardsDialogShowsOptionsWithoutALabelBlankAndItsSearchPassesThemOver() {
        // The first option has an explicit JSON null label and the second has no label key at all;
        // both must show blank.
        val options = """[{"value":"r","label":null},{"value":"g"},{"value":"b","label":"Blue"}]"""
        val message = card().apply {
            meta!!.inputCard = Message.InputCard(Message.f_2.WidgetInputDropdown).apply { this.options = JsonParser.parseString(options) }
        }
        val fragment = openChat(message)
        val row = ChatTranscript.row<InputCardViewHolder2>(fragment, "card-1")
        // The kept transcript drops the JSON null label: the card is bound again as it came in.
        row.bind(chat, shown(fragment, "card-1").apply { meta!!.inputCard!!.options = JsonParser.parseString(options) })
        row.inputLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(Ids.id.rvOptions)
        val labels = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(2131363698).text.toString() } }
        // Options without a label show empty text, and searching for bl passes over them without
        // failing.
        assertEquals(listOf("", "", "Blue"), labels())
        dialog.findViewById<EditText>(Ids.id.etSearch).setText("bl")
        assertEquals(listOf("Blue"), labels())
    }

    @Test
    fun aStarRatingCardOffersItsLevelsAndTheTappedStarIsSentAsTheAnswer() {
        // level = 5 sets how many stars the row shows.
        val message = card().apply { meta!!.inputCard = Message.InputCard(Message.f_2.WidgetStarRating).apply { level = 5 } }
        val row = ChatTranscript.row<RatingViewHolder>(openChat(message), "card-1")
        assertEquals(5, row.optionViews.count { it.visibility == View.VISIBLE })
        // Index 3 is the fourth star, so the text 4 is sent as the answer.
        row.optionViews[3].performClick()
        // The answer goes a moment later, once the stars up to it are lit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitFor { sent("4").isNotEmpty() }
        assertEquals("card-1", sent("4").single().respondedMessage!!.id)
    }

    @Test
    fun aThumbsCardSendsTheTappedThumb() {
        val message = card().apply { meta!!.inputCard = Message.InputCard(Message.f_2.WidgetLikeRating) }
        val row = ChatTranscript.row<ThumbsRatingCard>(openChat(message), "card-1")
        // The thumbs feedback layout is visible before any tap.
        assertEquals(View.VISIBLE, row.feedbackLayout.visibility)
        row.thumbsDownLayout.performClick()
        // A thumbs-down tap sends the text :thumbsdown: as the answer to card-1.
        waitFor { sent(":thumbsdown:").isNotEmpty() }
        assertEquals("card-1", sent(":thumbsdown:").single().respondedMessage!!.id)
    }

    @Test
    fun aFeedbackCardAsksForFeedbackUntilTheChatIsRatedAndItsButtonOpensTheFeedbackDialog() {
        // A feedback message with no content and a server time of 2000, placed after the card.
        val feedback = Message("chid-8", "fb-1", null, Message.e_2.Sent, 2000L).apply {
            messageType = Message.MessageType.Feedback
            // The card is flagged expired, yet its button still shows while the attachment has no
            // rating.
            attachment = Message.Attachment("feedback", null, null, 0L, null, null).apply { isFeedbackCardExpired = true }
        }
        val row = ChatTranscript.row<RatingResponseCard>(openChat(card(), feedback), "fb-1")
        assertEquals(View.VISIBLE, row.feedbackButton.visibility)
        row.feedbackButton.performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())

        // Once the attachment carries a rating of 3, rebinding hides the button.
        feedback.attachment!!.rating = 3
        row.bind(chat, feedback)
        assertEquals(View.GONE, row.feedbackButton.visibility)
    }

    @Test
    fun aLinksCardOpensItsLinksAndATappedClientActionWaitsForItsResult() {
        ClientActions.registeredActions.add("track_order")
        val message = card().apply {
            // The first link's text is only spaces, so the row shows its URL instead; the second
            // link has real text.
            meta!!.displayCard.links = mutableListOf(Message.DisplayCard.Link("  ", "https://example.test/track"), Message.DisplayCard.Link("Help", "https://example.test/help"))
            meta!!.displayCard.actions = mutableListOf(
                Message.Meta.Action("client_action", "track_order").apply { label = "Track"; name = "orders" },
                Message.Meta.Action("client_action", "cancel_order").apply { label = "Cancel" })
        }
        val row = ChatTranscript.row<LinksActionsCard>(openChat(message), "card-1")
        // A link with blank text shows its address; a tap opens it.
        val link = row.linksList.getChildAt(0)
        assertEquals("https://example.test/track", link.findViewById<TextView>(R.id.textitem_msg).text.toString())
        link.findViewById<View>(R.id.container).performClick()
        // The link is opened through the application context, so the started intent is read from
        // the application's shadow.
        assertEquals("https://example.test/track", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        // Only the registered client action stays; tapped, its row waits with a spinner.
        assertEquals(1, row.actionsList.childCount)
        // Tapping the single remaining action row swaps its title for a progress spinner.
        row.actionsList.getChildAt(0).findViewById<View>(com.zoho.chat.R.id.card_actions_container).performClick()
        val waiting = row.actionsList.getChildAt(0)
        assertEquals(View.VISIBLE, waiting.findViewById<View>(com.zoho.chat.R.id.card_action_progress).visibility)
        assertEquals(View.GONE, waiting.findViewById<View>(com.zoho.chat.R.id.card_action_title).visibility)
    }

    @Test
    fun anInputFormCardsButtonOpensTheSheetWhoseAnswerTheRowsChatSends() {
        val message = card().apply {
            // A single time slot written as 10:00 am; the answer sent reads 10:00 AM, so the sheet
            // reformats the slot text.
            meta!!.inputCard = Message.InputCard(Message.f_2.WidgetTimeslots).apply { timeSlots = JsonParser.parseString("""["10:00 am"]""") }
        }
        val fragment = openChat(message)
        val activity = fragment.requireActivity()
        val row = ChatTranscript.row<InputCardViewHolder>(fragment, "card-1")
        assertEquals(View.VISIBLE, row.actionView.visibility)
        row.actionView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<InputCardFragment>().single()
        val view = sheet.requireView()
        // Measures and lays out the sheet's view at 480 by 1600 pixels so its RecyclerViews create
        // their rows before the test searches them.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 1600)
        // Depth-first search that returns the first view passing the test, the starting view
        // included, or null if none does.
        fun find(view: View, test: (View) -> Boolean): View? {
            if (test(view)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
            return null
        }
        // The first row of the sheet's list holds a nested RecyclerView of slots; the first
        // clickable view in its first slot is tapped.
        val slots = find(sheet.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView) { it is RecyclerView } as RecyclerView
        find(slots.findViewHolderForAdapterPosition(0)!!.itemView) { it.hasOnClickListeners() }!!.performClick()
        // Selecting the add_attachment menu item submits the sheet.
        sheet.onOptionsItemSelected(RoboMenuItem(Ids.id.add_attachment))
        // No result callback was handed to this sheet: the row's chat screen sends the answer.
        waitFor { sent("10:00 AM").isNotEmpty() }
        assertEquals("card-1", sent("10:00 AM").single().respondedMessage!!.id)
    }

    /**
     * A 7-byte file message with the given name, typed application/pdf, whose server URL is files/
     * followed by the name.
     */
    private fun fileMessage(id: String, name: String) = Message("chid-8", id, null, Message.e_2.Sent, 3000L).apply {
        messageType = Message.MessageType.File
        attachment = Message.Attachment("file", null, null, 7L, name, "application/pdf").apply { url = "files/$name" }
    }

    @Test
    fun aFileRowDownloadsItsFileOnceAndOpensTheCompleteCopyInAViewerOfItsType() {
        // use shuts the mock server down when the block ends, even if an assert fails.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("report!").setBodyDelay(300, TimeUnit.MILLISECONDS))
            // Points the app's requests at the mock server.
            AppConfig.baseUrl = server.url("/").toString()
            val fragment = openChat(fileMessage("77", "report.pdf"))
            val activity = fragment.requireActivity()
            val row = ChatTranscript.row<FileAttachmentViewHolder>(fragment, "77")
            val message = shown(fragment, "77")
            assertEquals("pdf", row.extensionView.text.toString())
            assertEquals(View.VISIBLE, row.downloadButton.visibility)

            row.bubble.performClick()
            // While it downloads the row shows its spinner and takes no second tap.
            assertEquals(View.VISIBLE, row.progressIndicator.visibility)
            assertFalse(row.bubble.hasOnClickListeners())
            // The request carries the file's URL, size and name as query parameters; the slash in
            // files/report.pdf is percent-encoded as %2F.
            assertEquals("/visitor/v2/null/conversations/visitor-8/download?url=files%2Freport.pdf&file_size=7&file_name=report.pdf", server.takeRequest().path)
            // The download is saved in the cache directory as the message id, an underscore and
            // the file name.
            val kept = File(RuntimeEnvironment.getApplication().cacheDir, "77_report.pdf")
            var waited = 0
            // Polls about 300 times at 10 ms each until the tracker no longer lists message 77 as
            // downloading.
            while ("77" in DownloadTracker.getInstance().activeDownloads && waited++ < 300) Thread.sleep(10)
            assertEquals("report!", kept.readText())

            // Extras that point at the downloaded copy and its 7-byte size make the rebound row
            // show its open button.
            message.extras = Message.Extras(null, null, 7L, -1L, null, MessageExtrasType.Attachment).apply {
                localFilePath = kept.path
                localFileSize = 7L
            }
            row.bind(chat, message)
            assertEquals(View.VISIBLE, row.openButton.visibility)
            // Registers the pdf MIME type and a viewer activity for the FileProvider uri of the
            // copy, so an ACTION_VIEW intent for it can resolve.
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
            shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(activity, "uk.elvivel.pathfinder.fileprovider", kept), "application/pdf"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "pdf.viewer"; name = "pdf.viewer.View" } })
            row.bubble.performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("application/pdf", opened.type)
            // The viewer gets the app's content uri of the copy, with the grant to read it.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Reading the uri through the content resolver returns the copy's bytes.
            assertEquals("report!", String(activity.contentResolver.openInputStream(opened.data!!)!!.readBytes()))
        }
    }

    @Test
    fun aFileWhoseNameHasNoExtensionIsLabelledAsAFile() {
        // .profile has nothing before its dot and notes. has nothing after it; both count as
        // having no extension and are labelled FILE.
        val fragment = openChat(fileMessage("78", ".profile"), fileMessage("79", "notes."))
        assertEquals("FILE", ChatTranscript.row<FileAttachmentViewHolder>(fragment, "78").extensionView.text.toString())
        assertEquals("FILE", ChatTranscript.row<FileAttachmentViewHolder>(fragment, "79").extensionView.text.toString())
    }

    @Test
    fun retryingTheHistorySkeletonReloadsTheKeptMessagesOnlyForARowInTheList() {
        // The server numbers an older message before the chat's only one: the list ends in the history skeleton.
        val fragment = openChat(card().apply { sequenceId = 2L })
        val context = fragment.requireActivity()
        // Creates a frame with plain views under the skeleton row's ids plus a ProgressBar, enough
        // to build a SkeletonViewHolder outside the list.
        fun skeletonView() = FrameLayout(context).apply {
            listOf(R.id.first_bar, R.id.second_bar, R.id.profile_picture_image_holder, R.id.retry_container).forEach { id -> addView(View(context).apply { this.id = id }) }
            addView(ProgressBar(context).apply { id = R.id.mobilisten_progress_bar })
        }
        // Saves an older message the screen does not show yet; shown() turns true only once the
        // stored messages are reloaded into the view model.
        MessagesRepository().saveMessage(Message("chid-8", "older-1", "an older message", Message.e_2.Sent, 500L))
        val shown = { fragment.getChatViewModel().messagesStateFlow.value.orEmpty().any { it.content == "an older message" } }

        // A row no list holds (being recycled) does nothing.
        val loose = SkeletonViewHolder(skeletonView(), fragment).apply { message = card() }
        loose.retryButton.performClick()
        // The retry button is still visible, so the tap on the loose row changed nothing.
        assertEquals(View.VISIBLE, loose.retryButton.visibility)

        val list = fragment.chatViewHolder.recyclerView
        // The last adapter position holds the skeleton row, which is bound to card-1.
        val row = list.findViewHolderForAdapterPosition(fragment.messageAdapter!!.itemCount - 1) as SkeletonViewHolder
        assertEquals("card-1", row.message!!.id)
        row.retryButton.performClick()
        // A retry from a row in the list hides its button while the reload runs; INVISIBLE keeps
        // the button's space in the layout.
        assertEquals(View.INVISIBLE, row.retryButton.visibility)
        waitFor { shown() }
        assertTrue(shown())
    }
}
