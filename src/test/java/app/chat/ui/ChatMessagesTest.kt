/*
 * Checks the chat screen's transcript and attachment sends under Robolectric. Before each test,
 * chid-1 (status 2) is kept with three stored messages, two of them its own. openChat launches
 * ChatActivity on a chid and a conversation id and returns its ChatFragment. Tests feed the
 * fragment picker results, preview taps, upload calls and progress updates, and read the outcome
 * back through the adapter, the repository and laid-out rows. File, audio and video sends are
 * checked for message type, file name, local copy and Uploading status; a failed attachment is
 * checked for its replacement, and a waiting chat for its move to status 3.
 */
package app.chat.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui4.FileAttachmentViewHolder
import app.chat.ui4.TextCard
import app.util.FileCacheHolder
import kotlin.jvm.internal.Ref
import java.io.File
import app.chat.sync.ConversationSyncer
import app.chat3.MessageRepository
import app.chat3.ProgressUpdater
import app.config.SystemConfig
import app.consent.ChatManager
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatMessagesTest {
    /**
     * The same repository instance prepares the messages in keepChat and reads them back in the
     * assertions.
     */
    private val repository = MessagesRepository()

    @Before
    fun keepChat() {
        // The system starts the manifest's providers before any activity.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0).apply { rchatid = "rchat-1" })
        repository.saveMessage(Message("chid-1", "m1", "hello", Message.e_2.Sent, 1000L))
        // m2 is newer than m1, has failed, and is sent by the chat's own visitor id; later it
        // serves as the failed attachment.
        repository.saveMessage(Message("chid-1", "m2", "are you there?", Message.e_2.Failure, 2000L).apply { sender = "visitor-1" })
        // m3 belongs to another chat, so it must never show on chid-1's screen.
        repository.saveMessage(Message("chid-other", "m3", "another chat", Message.e_2.Sent, 3000L))
    }

    /**
     * Overrides such as waiting_time live in a shared map, so they are cleared after each test.
     */
    @After
    fun clearSettings() = SystemConfig.overrides.clear()

    private fun openChat(chid: String = "chid-1", convId: String = "conv-1"): ChatFragment {
        // "acknowledgement_key" carries the conversation id alongside "chid".
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", chid)
            .putExtra("acknowledgement_key", convId)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
    }

    /**
     * Up to 1000 rounds of idling the main looper, checking the condition and sleeping 10 ms,
     * about 10 s in all; on timeout it returns without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The visitor confirms the preview the picked file shows over the screen, which sends it. */
    private fun confirmPreview(fragment: ChatFragment) {
        // Previews are found among the window manager's views by their img_container child, and
        // the last one added is tapped.
        val previews = { org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(fragment.requireActivity().windowManager).views.filter { it.findViewById<View>(R.id.img_container) != null } }
        waitFor { previews().isNotEmpty() }
        previews().last().findViewById<View>(R.id.img_container).performClick()
    }

    /** The row the list shows at the position, laid out as the screen lays it out. */
    private fun row(fragment: ChatFragment, position: Int): RecyclerView.ViewHolder {
        val list = fragment.chatViewHolder.recyclerView
        // An exact 480 by 800 measure and layout makes the list bind its visible rows; without a
        // layout, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Maps the adapter's messages to their contents, so order checks compare plain text.
     */
    private fun shown(fragment: ChatFragment) = fragment.messageAdapter!!.getMessages().map { it!!.content }

    @Test
    fun chatScreenShowsItsKeptTranscriptNewestFirst() {
        val fragment = openChat()
        // keepChat stored three messages, but only chid-1's two are shown.
        waitFor { fragment.messageAdapter!!.itemCount == 2 }
        // m2 at 2000 comes before m1 at 1000, so the newest message is first.
        assertEquals(listOf("are you there?", "hello"), shown(fragment))
        assertTrue(fragment.isConnected)
        // A message not sent says so in its row.
        val holder = row(fragment, 0) as TextCard
        assertEquals("are you there?", holder.messageText.text.toString())
        // The status icon was created from the platform's stat_notify_error drawable, which marks
        // m2's Failure status.
        assertEquals(android.R.drawable.stat_notify_error, shadowOf(holder.getStatusView()!!.drawable).createdFromResId)
    }

    @Test
    fun chatWithoutVisitorIdLoadsNoTranscript() {
        // This chat has a null visitor id, yet its message m4 is stored all the same.
        ConversationSyncer.syncConversation(SalesIQChat("conv-2", "chid-2", null, 1000L, 2, 0))
        repository.saveMessage(Message("chid-2", "m4", "kept", Message.e_2.Sent, 1000L))
        val fragment = openChat("chid-2", "conv-2")
        waitFor { fragment.chat != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isConnected)
        // Without a visitor id the screen is not connected, its messages flow stays null and the
        // adapter shows nothing, even though m4 is stored.
        assertNull(fragment.chatViewModel.messagesStateFlow.value)
        assertEquals(0, fragment.messageAdapter!!.itemCount)
    }

    @Test
    fun failedAttachmentIsPickedAgainAndSentInItsPlace() {
        val fragment = openChat()
        waitFor { fragment.messageAdapter!!.itemCount == 2 }
        // Position 0 holds m2, the failed message.
        val failed = fragment.messageAdapter!!.getMessages()[0]!!
        // The file picked for it was too large: the dialog offers to pick another.
        pickAnotherFile(fragment, failed)
        val picker = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // A picker closed without a file, or a file that can't be read, leaves the message failed.
        fragment.onActivityResult(ChatFragment.PICK_FILE_REQUEST, Activity.RESULT_CANCELED, null)
        pickAnotherFile(fragment, failed)
        fragment.onActivityResult(ChatFragment.PICK_FILE_REQUEST, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File("/no/such/report.pdf"))))
        // The condition is never true, so this runs all 1000 rounds, about 10 s, giving any
        // handling of the unreadable file time to finish before the status is read.
        waitFor { false }
        assertEquals(Message.e_2.Failure, repository.getMessage("chid-1", "m2")!!.status)
        // The real file is delivered below against the picker intent started by the first
        // pickAnotherFile.
        val picked = File.createTempFile("report", ".pdf").apply { writeText("quarterly") }
        // The picker's result comes back through the screen's activity.
        shadowOf(fragment.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        confirmPreview(fragment)
        waitFor { fragment.messageAdapter!!.getMessages()[0]!!.attachment != null }
        val sent = fragment.messageAdapter!!.getMessages()[0]!!
        assertEquals(Message.e_2.Uploading, sent.status)
        assertEquals(Message.MessageType.File, sent.messageType)
        assertEquals(picked.name, sent.attachment!!.fileName)
        assertEquals("quarterly", File(sent.attachment!!.localPath!!).readText())
        // m2 is gone from the store, and the new file message takes its place at the top, so the
        // list still holds two rows.
        assertNull(repository.getMessage("chid-1", "m2"))
        assertEquals(listOf(sent.content, "hello"), shown(fragment))
    }

    @Test
    fun confirmedFileIsRenamedToTheSendTimeAndSent() {
        val fragment = openChat()
        waitFor { fragment.messageAdapter!!.itemCount == 2 }
        // The preview kept the file under the time it was picked, and showed its prompt.
        val kept = FileCacheHolder.writeFileToCacheDirectory("pixels".byteInputStream(), FileCacheHolder.getFileName("photo.jpg", 1234L))!!
        // Kotlin's Ref holders let the listener replace the file and the counter in place, so the
        // test can read back what it changed.
        val file = Ref.ObjectRef<File?>().apply { element = kept }
        val counter = Ref.LongRef().apply { element = 1234L }
        val windowManager = fragment.requireActivity().windowManager
        val prompt = View(fragment.requireContext())
        windowManager.addView(prompt, WindowManager.LayoutParams())
        // The listener receives the file and counter holders, the window manager and the prompt to
        // remove, the fragment's scope and the fragment itself, the MIME type, the size and the
        // original name.
        RenameAndUploadClickListener(file, counter, windowManager, prompt, fragment.lifecycleScope, fragment, null, "image/jpeg", kept.length(), "photo.jpg").onClick(prompt)
        assertFalse(prompt.isAttachedToWindow)
        // The counter now holds the send time, and the file is renamed to that time, "_" and the
        // name: a counter of 5000 gives 5000_photo.jpg, and the file kept under the pick time no
        // longer exists.
        assertNotEquals(1234L, counter.element)
        assertEquals("${counter.element}_photo.jpg", file.element!!.name)
        assertFalse(kept.exists())
        waitFor { fragment.messageAdapter!!.getMessages()[0]!!.attachment != null }
        val sent = fragment.messageAdapter!!.getMessages()[0]!!
        // image/jpeg makes this an Image message; the attachment keeps the original name, while
        // its local path is the renamed file.
        assertEquals(Message.MessageType.Image, sent.messageType)
        assertEquals("photo.jpg", sent.attachment!!.fileName)
        assertEquals(file.element!!.absolutePath, sent.attachment!!.localPath)
        assertEquals(Message.e_2.Uploading, sent.status)
    }

    @Test
    fun pickedAudioGoesThroughTheAttachmentSendAsAnAudioMessageOfTheConversation() {
        val fragment = openChat()
        waitFor { fragment.messageAdapter!!.itemCount == 2 }
        val picked = File.createTempFile("memo", ".mp3").apply { writeText("sound") }
        // uploadFile is called directly with a message time of 4321, skipping the picker and the
        // preview.
        fragment.uploadFile(file = picked, mimeType = "audio/mpeg", fileSize = picked.length(), fileName = "memo.mp3", messageTime = 4321L)
        waitFor { fragment.messageAdapter!!.getMessages()[0]!!.attachment != null }
        val sent = fragment.messageAdapter!!.getMessages()[0]!!
        assertEquals(Message.MessageType.Audio, sent.messageType)
        // The message's content is the given time as text, and its conversation is the opened
        // chat's.
        assertEquals("4321", sent.content)
        assertEquals("conv-1", sent.conversationId)
        assertEquals(Message.e_2.Uploading, sent.status)
        // A send the store kept shows no failure notice.
        assertNull(org.robolectric.shadows.ShadowToast.getLatestToast())
    }

    @Test
    fun fileProgressOfTheConversationShowsInItsRow() {
        val fragment = openChat()
        waitFor { fragment.messageAdapter!!.itemCount == 2 }
        val picked = File.createTempFile("report", ".pdf").apply { writeText("quarterly") }
        // messageTime is null here; the test relies only on the message that appears.
        fragment.uploadFile(file = picked, mimeType = "application/pdf", fileSize = picked.length(), fileName = "report.pdf", messageTime = null)
        waitFor { fragment.messageAdapter!!.getMessages()[0]!!.attachment != null }
        val sent = fragment.messageAdapter!!.getMessages()[0]!!
        val row = { row(fragment, 0) as FileAttachmentViewHolder }
        // The uploader tells the progress of the file, by conversation.
        ProgressUpdater(MessageRepository(), "conv-other")(sent.id, 80)
        ProgressUpdater(MessageRepository(), "conv-1")(sent.id, 45)
        var shown = row()
        // Each poll lays the list out again and takes the holder anew, since a rebind can put a
        // different holder at position 0.
        waitFor { shown = row(); shown.progressIndicator.progress == 45 }
        assertEquals("report.pdf", shown.fileNameView.text.toString())
        assertEquals(45, shown.progressIndicator.progress)
        assertEquals(View.VISIBLE, shown.progressIndicator.visibility)
        // The flow holds exactly one entry, so the 80 sent for the other conversation was never
        // recorded.
        assertEquals(listOf(MessageProgress(sent.id, 45)), fragment.chatViewModel.messageDataTransferProgressStateFlow.value)
        // A finished file has no progress any more.
        ProgressUpdater(MessageRepository(), "conv-1")(sent.id, null)
        waitFor { fragment.chatViewModel.messageDataTransferProgressStateFlow.value.isEmpty() }
        assertTrue(fragment.chatViewModel.messageDataTransferProgressStateFlow.value.isEmpty())
    }

    @Test
    fun aWaitingChatNoOneTookIsLeftMissedWhenItsWaitingTimeEnds() {
        SystemConfig.overrides["waiting_time"] = "1"
        // The chat starts with status 1 and a waiting timer started now.
        ConversationSyncer.syncConversation(SalesIQChat("conv-3", "chid-3", "visitor-1", 1000L, 1, 0).apply {
            waitingTimerStartTime = System.currentTimeMillis()
        })
        val fragment = openChat("chid-3", "conv-3")
        waitFor { fragment.chat != null }
        // Told that the chat changed, the screen restores it with its waiting timer.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcast(Intent("receivelivechat").putExtra("message", "refreshchat").putExtra("chid", "chid-3"))
        // The wait covers both the stored chat and the fragment's copy of it.
        waitFor { LiveChatUtil.getChat("chid-3")!!.status == 3 && fragment.chat!!.status == 3 }
        assertEquals(3, LiveChatUtil.getChat("chid-3")!!.status)
        assertEquals(-1, LiveChatUtil.getChat("chid-3")!!.queuePosition)
        assertEquals(3, fragment.chat!!.status)
        // Once missed, the chat leaves the queue with position -1, and its queue time view is
        // hidden.
        assertEquals(android.view.View.GONE, fragment.chatViewHolder.queueTimeView.visibility)
    }

    /** The screen tells that the file for the failed attachment is too large, and "pick another file" is tapped. */
    private fun pickAnotherFile(fragment: ChatFragment, failed: Message) {
        // The failed message is set as the one to retry before the dialog shows, so the next
        // picked file replaces it.
        fragment.retryAttachmentMessage = failed
        // The dialog is shown directly with the file name; its positive button is the "pick
        // another file" choice, which starts the picker.
        fragment.showFileSizeDialog(true, "report.pdf")
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A gallery's provider: one video's name and type (its content is registered with the resolver). */
    class VideoProvider : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "video/mp4"
        /**
         * Whatever the query, one row with the display name holiday.mp4 comes back, and the send
         * uses it as the attachment's file name.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("holiday.mp4")) }
        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: android.content.ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun pickedVideoIsKeptUnderItsSendTimeAndSent() {
        // The provider serves the authority "gallery", and the resolver shadow below supplies the
        // clip's bytes.
        Robolectric.setupContentProvider(VideoProvider::class.java, "gallery")
        val fragment = openChat()
        waitFor { fragment.messageAdapter!!.itemCount == 2 }
        shadowOf(fragment.requireContext().contentResolver).registerInputStreamSupplier(Uri.parse("content://gallery/clip/1")) { "frames".byteInputStream() }
        // The picker's result is delivered straight to the fragment, as if the file picker had
        // returned it.
        fragment.onActivityResult(ChatFragment.PICK_FILE_REQUEST, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/clip/1")))
        confirmPreview(fragment)
        waitFor { fragment.messageAdapter!!.getMessages()[0]!!.attachment != null }
        val sent = fragment.messageAdapter!!.getMessages()[0]!!
        assertEquals("holiday.mp4", sent.attachment!!.fileName)
        val kept = File(sent.attachment!!.localPath!!)
        // The kept copy is named by a run of digits, then "_" and the display name.
        assertTrue(kept.name.matches(Regex("\\d+_holiday\\.mp4")))
        assertEquals("frames", kept.readText())
        // A large video is compressed into the kept file; one that can't be read gives the failure.
        val target = File(kept.parent, "copy.mp4")
        assertTrue(runBlocking { fragment.copyUriToFile(fragment.requireContext(), Uri.parse("content://gallery/clip/1"), target) }.isSuccess)
        assertEquals("frames", target.readText())
        val missing = File(kept.parent, "missing.mp4")
        // A file URI that does not exist gives a failed Result, and no target file is left behind.
        assertTrue(runBlocking { fragment.copyUriToFile(fragment.requireContext(), Uri.fromFile(File("/no/such/clip.mp4")), missing) }.isFailure)
        assertFalse(missing.exists())
    }
}
