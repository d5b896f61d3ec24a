package app.chat.ui4

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.ChatFragment
import app.chat.ui4.utils.AudioProgressStore
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import config.AppConfig
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import styling.DownloadTracker

/** The chat screen's message rows, bound as the chat screen (their listener) shows them. */
@RunWith(RobolectricTestRunner::class)
class ChatRowsTest {
    private fun openChat(): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "chid-7")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(com.zoho.livechat.android.R.id.siq_chat_fragment_container) as ChatFragment
    }

    /** A voice-note row with the views the row's layout gives it. */
    private fun audioRow(fragment: ChatFragment): AudioMessageViewHolder {
        val context = fragment.requireContext()
        val root = FrameLayout(context)
        root.addView(ImageView(context).apply { id = R.id.siq_msg_status })
        return AudioMessageViewHolder(root, fragment).apply {
            timeLayout = ConstraintLayout(context)
            contentLayout = LinearLayout(context)
            mediaContainer = RelativeLayout(context)
            playContainer = RelativeLayout(context)
            downloadContainer = RelativeLayout(context)
            actionIcon = ImageView(context)
            downloadIcon = ImageView(context)
            progressIndicator = CircularProgressIndicator(context)
            seekBar = SeekBar(context)
            statusIcon = AppCompatImageView(context)
            durationText = TextView(context)
            headerText = MobilistenTextView(context)
            timeText = MobilistenTextView(context)
        }
    }

    private fun voiceNote(id: String) = Message("chid-7", id, null, Message.e_2.Sent, 1000L).apply {
        attachment = Message.Attachment("audio", null, null, 5L, "note.m4a", "audio/mp4").apply { url = "files/note.m4a" }
    }

    @Test
    fun tappingAVoiceNoteNotYetDownloadedFetchesItIntoTheCacheShowingTheSpinnerMeanwhile() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("audio").setBodyDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS))
            AppConfig.baseUrl = server.url("/").toString()
            val fragment = openChat()
            val row = audioRow(fragment)
            row.bind(SalesIQChat("chid-7", "visitor-1", 0L, 2, 1), voiceNote("41"))
            // Not downloaded: the size stands where the play time would.
            assertEquals("5 B", row.durationText.text.toString())
            assertEquals(View.GONE, row.downloadContainer.visibility)

            row.mediaContainer.performClick()
            // While it downloads the row shows the spinner in place of the play controls.
            assertEquals(View.VISIBLE, row.downloadContainer.visibility)
            assertEquals(View.VISIBLE, row.progressIndicator.visibility)
            val request = server.takeRequest()
            assertEquals("/visitor/v2/null/conversations/visitor-1/download?url=files%2Fnote.m4a&file_size=5&file_name=note.m4a", request.path)
            val kept = File(RuntimeEnvironment.getApplication().cacheDir, "41_note.m4a")
            repeat(200) { if (!DownloadTracker.getInstance().activeDownloads.contains("41")) return@repeat; Thread.sleep(10) }
            assertEquals("audio", kept.readText())
        }
    }

    @Test
    fun seekingADownloadedVoiceNoteKeepsThePositionAndShowsIt() {
        val fragment = openChat()
        val row = audioRow(fragment)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "42_note.m4a").apply { writeText("audio") }
        val message = voiceNote("42").apply {
            extras = Message.Extras(null, null, 5L, 60000L, "1:00", entities.MessageExtrasType.VoiceNote).apply {
                localFilePath = file.path
                localFileSize = 5L
            }
        }
        row.bind(SalesIQChat("chid-7", "visitor-1", 0L, 2, 1), message)
        assertEquals(View.VISIBLE, row.playContainer.visibility)
        assertEquals("1:00", row.durationText.text.toString())

        shadowOf(row.seekBar).onSeekBarChangeListener.onProgressChanged(row.seekBar, 75000, true)
        assertEquals("1:15", row.durationText.text.toString())
        assertEquals(75000, AudioProgressStore.getProgress(row.getAttachmentUrl(SalesIQChat("chid-7", "visitor-1", 0L, 2, 1), message.attachment).toString()))
    }

    @Test
    fun tappingACardsLinkButtonOpensItsLinkOutside() {
        val fragment = openChat()
        val action = Message.Meta.Action("url", null).apply { link = "https://example.test/offers" }
        val button = View(fragment.requireActivity())
        button.setOnClickListener(UriClickListener(action))
        button.performClick()
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.test/offers", opened.dataString)
    }

    @Test
    fun movingASliderCardsThumbShowsTheOptionItStandsOn() {
        val fragment = openChat()
        val context = fragment.requireContext()
        val row = SliderViewHolder(FrameLayout(context)).apply {
            valueType = Message.f_2.WidgetSlider
            cardLayout = ConstraintLayout(context)
            buttonContainer = LinearLayout(context)
            sliderContainer = LinearLayout(context)
            singleSlider = com.google.android.material.slider.Slider(context)
            rangeSlider = com.google.android.material.slider.RangeSlider(context)
            selectedValueView = TextView(context)
            minValueView = TextView(context)
            maxValueView = TextView(context)
            submitButton = TextView(context)
            imageView = ImageView(context)
        }
        val card = Message(Message.Meta(Message.DisplayCard("")).apply {
            inputCard = Message.InputCard(Message.f_2.WidgetSlider).apply { values = mutableListOf("1", "2", "3") }
        }).apply { isLastMessage = true }
        row.bind(SalesIQChat("chid-7", "visitor-1", 0L, 2, 1), card)
        assertEquals("1", row.selectedValueView.text.toString())
        assertEquals("3", row.maxValueView.text.toString())

        row.singleSlider.addOnChangeListener(SingleSliderListener(row))
        row.singleSlider.value = 2f
        assertEquals("3", row.selectedValueView.text.toString())
    }
}
