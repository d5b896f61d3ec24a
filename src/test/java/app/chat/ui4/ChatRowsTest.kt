/*
 * Opens a chat screen through ChatTranscript on transcripts of hand-built Message objects and
 * checks the rows its list binds for them: which row class each message kind gets, and how text,
 * images, voice notes, files, display cards, input cards and sliders show and answer taps. Each
 * test builds messages for the shared chat, opens a fragment with openChat, then looks a row up by
 * message id with ChatTranscript.row and inspects or clicks its views. The download tests point
 * AppConfig.baseUrl at a MockWebServer whose delayed body keeps the fetch running long enough to
 * see the spinner. Images and voice notes that count as downloaded read files written beforehand
 * into the application's cache directory.
 */
package app.chat.ui4

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatFragment
import app.chat.ui4.utils.AudioProgressStore
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import config.AppConfig
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import styling.DownloadTracker

/** The chat screen's message rows, found in the list of a chat opened on a transcript holding them (the chat screen is their listener). */
@RunWith(RobolectricTestRunner::class)
class ChatRowsTest {
    /**
     * Chat that every test in this class opens through openChat; its id chid-7 matches the chatId
     * given to each message, and the expected download paths below carry visitor-1 as a path
     * segment.
     */
    private val chat = SalesIQChat("chid-7", "visitor-1", 0L, 2, 1)

    /**
     * Spreads the messages as varargs into ChatTranscript.open and returns the ChatFragment whose
     * list holds them, so rows can then be found by message id.
     */
    private fun openChat(vararg messages: Message): ChatFragment = ChatTranscript.open(chat, *messages)

    /**
     * Voice note with no text, Sent status and time 1000; its attachment's size 5, name note.m4a
     * and url files/note.m4a are the values the download query is expected to carry, and the id
     * plus this name gives the cached file name such as 41_note.m4a.
     */
    private fun voiceNote(id: String) = Message("chid-7", id, null, Message.e_2.Sent, 1000L).apply {
        messageType = Message.MessageType.Audio
        attachment = Message.Attachment("audio", null, null, 5L, "note.m4a", "audio/mp4").apply { url = "files/note.m4a" }
    }

    @Test
    fun aChatOpenedOnAMixedTranscriptShowsEachMessageInItsRow() {
        // Content is "message <id>", so the text row is expected to show "message text"; the type
        // defaults to Text.
        fun message(id: String, time: Long, type: Message.MessageType = Message.MessageType.Text) = Message("chid-7", id, "message $id", Message.e_2.Sent, time).apply { messageType = type }
        // Attachment of size 5 whose url is files/<name>; the file row is expected to show this
        // name.
        fun file(name: String, mime: String) = Message.Attachment("file", null, null, 5L, name, mime).apply { url = "files/$name" }
        // Wraps an input card of the given f_2 kind in a Meta with an empty DisplayCard; the two
        // cards below differ only in kind and time.
        fun card(id: String, time: Long, type: Message.f_2) = message(id, time).apply { meta = Message.Meta(Message.DisplayCard("")).apply { inputCard = Message.InputCard(type) } }
        // The image's downloaded copy: a 4 x 4 picture.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // The bitmap is compressed as PNG at quality 100 into the cache file, so the row decodes a
        // real image whose width, 4, is checked below.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // Times rise from 1000 to 6000, which makes the input card the newest message; the
        // visibility checks at the end depend on that order.
        val fragment = openChat(
            message("text", 1000L),
            message("image", 2000L, Message.MessageType.Image).apply {
                attachment = file("photo.png", "image/png")
                // localFilePath points at the PNG written above, so the image counts as downloaded
                // and the row is expected to show that copy.
                extras = Message.Extras(null, null, 5L, -1L, null, entities.MessageExtrasType.Attachment).apply { localFilePath = photo.path }
            },
            voiceNote("audio").apply { serverTime = 3000L },
            message("file", 4000L, Message.MessageType.File).apply { attachment = file("report.pdf", "application/pdf") },
            card("buttons", 5000L, Message.f_2.WidgetRangeCalendar),
            card("input", 6000L, Message.f_2.WidgetInputName))
        // Expected row class for each message id.
        val rows = mapOf("text" to TextCard::class, "image" to ImageMessageViewHolder::class, "audio" to AudioMessageViewHolder::class,
            "file" to FileAttachmentViewHolder::class, "buttons" to ButtonCardViewHolder::class, "input" to InputCardLayoutViewHolder::class)
        // Each row is looked up by id and its runtime class compared; the id is the assertion
        // message, so a failure names the message.
        rows.forEach { (id, row) -> assertEquals(id, row, ChatTranscript.row<RecyclerView.ViewHolder>(fragment, id)::class) }
        assertEquals("message text", ChatTranscript.row<TextCard>(fragment, "text").messageText.text.toString())
        assertEquals("report.pdf", ChatTranscript.row<FileAttachmentViewHolder>(fragment, "file").fileNameView.text.toString())
        // The shown drawable is cast to BitmapDrawable; any other drawable type fails here with a
        // ClassCastException rather than an assertion.
        val picture = ChatTranscript.row<ImageMessageViewHolder>(fragment, "image").getIconView().drawable as android.graphics.drawable.BitmapDrawable
        assertEquals(4, picture.bitmap.width)
        // Only the newest card, the masked input, still takes an answer.
        assertEquals(View.VISIBLE, ChatTranscript.row<InputCardLayoutViewHolder>(fragment, "input").inputContent.visibility)
        assertEquals(View.GONE, ChatTranscript.row<ButtonCardViewHolder>(fragment, "buttons").actionButton.visibility)
    }

    @Test
    fun aMessagesTextInItsRowTakesTapsOnItsLinks() {
        // The content holds a bare URL; the row is expected to keep the text as it is and to make
        // the link tappable.
        val fragment = openChat(Message("chid-7", "text", "see https://example.com", Message.e_2.Sent, 1000L).apply { messageType = Message.MessageType.Text })
        val text = ChatTranscript.row<TextCard>(fragment, "text").messageText
        assertEquals("see https://example.com", text.text.toString())
        // Passes only if the row's movement method equals the object LinkMovement.getInstance
        // returns.
        assertEquals(movement.LinkMovement.getInstance(), text.movementMethod)
    }

    @Test
    fun anImageNotYetFetchedShowsItsBlurredPreviewAndACardDataCardItsImage() {
        // Encodes a blank size x size ARGB_8888 bitmap as PNG bytes; sizes 3 and 5 let the width
        // checks tell the preview and the card image apart.
        fun png(size: Int) = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The card's image file is a 5 x 5 PNG.
        val place = File(RuntimeEnvironment.getApplication().cacheDir, "place.png").apply { writeBytes(png(5)) }
        val fragment = openChat(
            Message("chid-7", "image", null, Message.e_2.Sent, 1000L).apply {
                messageType = Message.MessageType.Image
                // No downloaded copy: the attachment's Base64 preview (3 x 3) stands in.
                attachment = Message.Attachment("image", null, null, 5L, "far.png", "image/png").apply { blurImage = android.util.Base64.encodeToString(png(3), 0) }
            },
            Message("chid-7", "place", "Our shop", Message.e_2.Sent, 2000L).apply {
                // No messageType is set; the Meta's cardData holds the image path and two doubles,
                // and the row expected for it is CardDataImageCard.
                meta = Message.Meta(Message.DisplayCard("")).apply { cardData = Message.Meta.CardData(Message.Meta.CardData.Value(place.path, 1.0, 2.0)) }
            })
        val preview = ChatTranscript.row<ImageMessageViewHolder>(fragment, "image").getIconView().drawable as android.graphics.drawable.BitmapDrawable
        // Width 3 shows the row decoded the Base64 preview.
        assertEquals(3, preview.bitmap.width)
        val card = ChatTranscript.row<CardDataImageCard>(fragment, "place")
        // Width 5 shows the card loaded the file at place.path.
        assertEquals(5, (card.image.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
        // The card's text view is expected to exist and to show the message content.
        assertEquals("Our shop", card.getMessageTextView()!!.text.toString())
    }

    @Test
    fun tappingADownloadedImageOpensItInTheImageViewerWithItsChat() {
        // The file holds five zero bytes rather than an image; the checks look only at the intent
        // the tap starts.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "seen.png").apply { writeBytes(ByteArray(5)) }
        val fragment = openChat(Message("chid-7", "image", null, Message.e_2.Sent, 2000L).apply {
            messageType = Message.MessageType.Image
            // The sender is a literal dollar sign followed by the chat's visitor id, visitor-1;
            // with it the viewer's display_name is expected to be "You".
            sender = "\$visitor-1"
            attachment = Message.Attachment("image", null, null, 5L, "seen.png", "image/png")
            extras = Message.Extras(null, null, 5L, -1L, null, entities.MessageExtrasType.Attachment).apply { localFilePath = photo.path }
        })
        ChatTranscript.row<ImageMessageViewHolder>(fragment, "image").imageView.performClick()
        // Robolectric's shadow activity queues the intents started from it; nextStartedActivity
        // takes the next one off, or null when none was started.
        val viewer = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity::class.java.name, viewer.component?.className)
        // The chat_id, message_id and file_path extras are expected to carry the chat id, the
        // message id and the path of the local copy.
        assertEquals("chid-7", viewer.getStringExtra("chat_id"))
        assertEquals("image", viewer.getStringExtra("message_id"))
        assertEquals(photo.path, viewer.getStringExtra("file_path"))
        // The visitor's own image is titled as theirs.
        assertEquals("You", viewer.getStringExtra("display_name"))
    }

    @Test
    fun tappingAnImageNotYetDownloadedFetchesItShowingTheSpinnerMeanwhileThenOpensIt() {
        // use closes the server when the block ends, even if an assertion throws.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("image").setBodyDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS))
            // The base URL is set before the chat opens, so the row's download request reaches the
            // mock server.
            AppConfig.baseUrl = server.url("/").toString()
            val fragment = openChat(Message("chid-7", "42", null, Message.e_2.Sent, 2000L).apply {
                messageType = Message.MessageType.Image
                attachment = Message.Attachment("image", null, null, 5L, "far.png", "image/png").apply { url = "files/far.png" }
            })
            val row = ChatTranscript.row<ImageMessageViewHolder>(fragment, "42")
            row.imageView.performClick()
            // The spinner view here is sessionHandler; it must be visible straight after the
            // click, inside the 300 ms delay.
            assertEquals(View.VISIBLE, row.sessionHandler.visibility)
            // The query carries the attachment url URL-encoded (the slash as %2F), size 5 and
            // name; takeRequest waits up to 5 seconds and yields null if nothing arrives, which
            // fails the comparison.
            assertEquals("/visitor/v2/null/conversations/visitor-1/download?url=files%2Ffar.png&file_size=5&file_name=far.png", server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)?.path)
            // No viewer is started yet: the first tap only begins the fetch.
            assertEquals(null, shadowOf(fragment.requireActivity()).nextStartedActivity)
            // Once fetched, the message keeps its copy and a tap opens it in the image viewer.
            ChatTranscript.waitFor { fragment.messageAdapter!!.getMessages().any { it?.id == "42" && it.extras?.localFilePath != null } }
            // The row is looked up again after the wait rather than reusing row.
            ChatTranscript.row<ImageMessageViewHolder>(fragment, "42").imageView.performClick()
            // The second tap opens the viewer for message 42.
            assertEquals("42", shadowOf(fragment.requireActivity()).nextStartedActivity?.getStringExtra("message_id"))
        }
    }

    @Test
    fun tappingAVoiceNoteNotYetDownloadedFetchesItIntoTheCacheShowingTheSpinnerMeanwhile() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("audio").setBodyDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS))
            AppConfig.baseUrl = server.url("/").toString()
            val fragment = openChat(voiceNote("41"))
            val row = ChatTranscript.row<AudioMessageViewHolder>(fragment, "41")
            // Not downloaded: the size stands where the play time would.
            assertEquals("5 B", row.durationText.text.toString())
            // Before the tap the download container is hidden.
            assertEquals(View.GONE, row.downloadContainer.visibility)

            // Tapping the media container of an undownloaded note starts its fetch.
            row.mediaContainer.performClick()
            // While it downloads the row shows the spinner in place of the play controls.
            assertEquals(View.VISIBLE, row.downloadContainer.visibility)
            assertEquals(View.VISIBLE, row.progressIndicator.visibility)
            // takeRequest without a timeout blocks until the row's request arrives.
            val request = server.takeRequest()
            assertEquals("/visitor/v2/null/conversations/visitor-1/download?url=files%2Fnote.m4a&file_size=5&file_name=note.m4a", request.path)
            // The copy is expected in the cache directory under the message id, an underscore and
            // the file name.
            val kept = File(RuntimeEnvironment.getApplication().cacheDir, "41_note.m4a")
            // Polls up to 200 times, 10 ms apart (about 2 seconds), until DownloadTracker no
            // longer lists id 41; return@repeat only ends the current pass, so after the download
            // finishes the remaining passes run without sleeping.
            repeat(200) { if (!DownloadTracker.getInstance().activeDownloads.contains("41")) return@repeat; Thread.sleep(10) }
            // The kept file holds the server's body, "audio".
            assertEquals("audio", kept.readText())
        }
    }

    @Test
    fun seekingADownloadedVoiceNoteKeepsThePositionAndShowsIt() {
        // A local copy named for id 42 exists; the extras record it with size 5 and a 60000 ms
        // duration labelled 1:00.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "42_note.m4a").apply { writeText("audio") }
        val message = voiceNote("42").apply {
            extras = Message.Extras(null, null, 5L, 60000L, "1:00", entities.MessageExtrasType.VoiceNote).apply {
                localFilePath = file.path
                localFileSize = 5L
            }
        }
        val fragment = openChat(message)
        val row = ChatTranscript.row<AudioMessageViewHolder>(fragment, "42")
        // With a local copy the row shows the play controls.
        assertEquals(View.VISIBLE, row.playContainer.visibility)
        assertEquals("1:00", row.durationText.text.toString())
        // Not playing: the control offers to play.
        assertEquals(R.drawable.siq_audio_play, shadowOf(row.actionIcon.drawable).createdFromResId)

        // Calls the seek bar's listener directly with progress 75000 and fromUser true, as a user
        // drag would.
        shadowOf(row.seekBar).onSeekBarChangeListener.onProgressChanged(row.seekBar, 75000, true)
        // 75000 ms is 1 minute 15 seconds, so the text shows 1:15 even though that passes the
        // 60000 ms duration.
        assertEquals("1:15", row.durationText.text.toString())
        // The position is expected in AudioProgressStore under the attachment URL string the row
        // builds from a chat equal to the shared one.
        assertEquals(75000, AudioProgressStore.getProgress(row.getAttachmentUrl(SalesIQChat("chid-7", "visitor-1", 0L, 2, 1), message.attachment).toString()))
    }

    @Test
    fun tappingADisplayCardsLinkButtonOpensItsLinkOutside() {
        // The message is built from its Meta alone and its other fields are set afterwards; its
        // one action has type "url", label Offers and a link.
        val card = Message(Message.Meta(Message.DisplayCard("")).apply {
            displayCard.actions = mutableListOf(Message.Meta.Action("url", null).apply { label = "Offers"; link = "https://example.test/offers" })
        }).apply { chatId = "chid-7"; id = "display-1"; content = "See our offers"; status = Message.e_2.Sent; serverTime = 2000L }
        val fragment = openChat(card)
        val row = ChatTranscript.row<DisplayCardViewHolder>(fragment, "display-1")
        // The card's "url" button (ActionAdapter's ActionUrlClickListener).
        row.actionsList.getChildAt(0).findViewById<View>(com.zoho.chat.R.id.card_actions_container).performClick()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        // The started intent is expected to be ACTION_VIEW with the action's link as its data.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.test/offers", opened.dataString)
    }

    @Test
    fun movingASliderCardsThumbShowsTheOptionItStandsOn() {
        val card = Message(Message.Meta(Message.DisplayCard("")).apply {
            // A slider over three options; the slider works on option indexes, so at index 0 it
            // shows "1" and the max label shows the last option, "3".
            inputCard = Message.InputCard(Message.f_2.WidgetSlider).apply { values = mutableListOf("1", "2", "3") }
        }).apply { chatId = "chid-7"; id = "slider-1"; status = Message.e_2.Sent; serverTime = 2000L }
        val row = ChatTranscript.row<SliderViewHolder>(openChat(card), "slider-1")
        assertEquals("1", row.selectedValueView.text.toString())
        assertEquals("3", row.maxValueView.text.toString())

        // Value 2 is the third option's index, so "3" shows.
        row.singleSlider.value = 2f
        assertEquals("3", row.selectedValueView.text.toString())
    }

    @Test
    fun aRangeSliderCardShowsTheRangeItsThumbsStandOn() {
        val card = Message(Message.Meta(Message.DisplayCard("")).apply {
            // A range slider over four options; at first the selection shows the first two, 1000 -
            // 2000.
            inputCard = Message.InputCard(Message.f_2.WidgetRangeSlider).apply { values = mutableListOf("1000", "2000", "3000", "4000") }
        }).apply { chatId = "chid-7"; id = "range-1"; status = Message.e_2.Sent; serverTime = 2000L }
        val row = ChatTranscript.row<SliderViewHolder>(openChat(card), "range-1")
        // The expectations use the default locale's NumberFormat, as grouping separators differ
        // between locales.
        val format = java.text.NumberFormat.getInstance(java.util.Locale.getDefault())
        assertEquals("${format.format(1000)} - ${format.format(2000)}", row.selectedValueView.text.toString())
        // Thumbs at indexes 1 and 3 pick the second and fourth options, 2000 - 4000.
        row.rangeSlider.setValues(1f, 3f)
        assertEquals("${format.format(2000)} - ${format.format(4000)}", row.selectedValueView.text.toString())
    }
}
