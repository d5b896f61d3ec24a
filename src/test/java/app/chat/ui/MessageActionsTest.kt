/*
 * Exercises the long-press actions on a chat message: copy, retract, resend and delete. Each test
 * stores a conversation, opens the chat activity on it and waits until the message list fills.
 * pick lays out the list, long-presses the row at adapter position 0, reads the offered action
 * names from the latest alert dialog, clicks the chosen one and returns the whole list. Where an
 * outcome shows up in the adapter, the repository or a dialog the test waits with waitFor; where
 * nothing should happen it sleeps a fixed time, drains the main looper and then counts dialogs or
 * toasts.
 */
package app.chat.ui

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import app.messages.repository.MessagesRepository
import java.io.File
import java.io.RandomAccessFile
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** A message's long-press actions on the chat screen. */
@RunWith(RobolectricTestRunner::class)
class MessageActionsTest {
    private fun waitFor(condition: () -> Boolean) {
        // Up to 1500 rounds of running main-thread tasks and sleeping 10 ms, about 15 s in all; it
        // returns without failing if the condition never holds.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** Long-presses the newest message's row and picks the named action from the offered list. */
    private fun pick(fragment: ChatFragment, action: String): List<String> {
        val list = fragment.chatViewHolder.recyclerView
        // Without an explicit measure and layout at 480×800 the list creates no view holders, and
        // the lookup below would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Position 0 holds the newest message; the resend test relies on this when it picks t1
        // (time 2000) rather than f1 (time 1000).
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        // The item is chosen by its index among the names the dialog actually shows.
        shadowOf(dialog).clickOnItem(items.indexOf(action))
        // Runs the work the chosen action posted before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle()
        return items
    }

    @Test
    fun copyPutsTheTextOnTheClipboardAndRetractDropsTheMessageOnceConfirmed() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-5", "chid-5", "visitor-5", 1000L, 2, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-5").putExtra("acknowledgement_key", "conv-5")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        // The message is only sent once the screen has loaded the chat.
        waitFor { fragment.chat != null }
        // Conversation, chat and visitor ids match the conversation stored above.
        fragment.getChatViewModel().sendMessage("conv-5", "chid-5", "visitor-5", "u-1", message = "hello")
        waitFor { fragment.messageAdapter!!.getMessages().isNotEmpty() }

        // A message on its way is not offered for resending.
        assertEquals(listOf("copy", "delete", "locate", "retract"), pick(fragment, "copy"))
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())

        pick(fragment, "retract")
        val confirm = fragment.alertDialog!!
        // The retract confirmation shows the offline-message retract text.
        assertEquals(fragment.getString(R.string.livechat_msg_retract_offline_message), shadowOf(confirm).message.toString())
        // Cancelling keeps the message.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // A condition that never holds runs all 1500 rounds, about 15 s, giving a wrongly removed
        // message time to disappear before the count is checked.
        waitFor { false }
        assertEquals(1, fragment.messageAdapter!!.getMessages().size)
        pick(fragment, "retract")
        // The confirmation dialog is open again after the second pick, and its positive button
        // does the retract.
        fragment.alertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { fragment.messageAdapter!!.getMessages().isEmpty() }
        assertTrue(fragment.messageAdapter!!.getMessages().isEmpty())
        // The activity is taken through pause, stop and destroy to end the screen's lifecycle at
        // the close of the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun resendSendsAFailedMessageAgainAndAFileTooLargeToGoStaysFailed() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-6", "chid-6", "visitor-6", 1000L, 2, 0))
        val repository = MessagesRepository()
        val large = File(RuntimeEnvironment.getApplication().cacheDir, "large.bin")
        // setLength gives the file 51,200,000 bytes (about 48.8 MiB) without writing any content;
        // only its size matters to the resend check.
        RandomAccessFile(large, "rw").use { it.setLength(51200000L) }
        // f1 (time 1000) is older than t1 (time 2000), so t1 is the row at position 0.
        repository.saveMessage(Message("chid-6", "f1", "large", Message.e_2.Failure, 1000L).apply {
            attachment = Message.Attachment("application/octet-stream", large.path, null, large.length(), "large.bin", "application/octet-stream")
        })
        repository.saveMessage(Message("chid-6", "t1", "hello", Message.e_2.Failure, 2000L))
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-6").putExtra("acknowledgement_key", "conv-6")
        val fragment = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.messageAdapter!!.getMessages().size == 2 }

        pick(fragment, "resend")
        // A failed text message that is resent moves to Sending.
        waitFor { repository.getMessage("chid-6", "t1")!!.status == Message.e_2.Sending }
        assertEquals(Message.e_2.Sending, repository.getMessage("chid-6", "t1")!!.status)
        // f1 is not at position 0, so its resend is called directly instead of through pick.
        fragment.resendMessage(repository.getMessage("chid-6", "f1")!!)
        // The test waits for an alert dialog other than the fragment's own, which is where the
        // size error appears.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != fragment.alertDialog }
        assertEquals(fragment.getString(R.string.siq_file_size_exceeded), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The file that is too large to send keeps its Failure status.
        assertEquals(Message.e_2.Failure, repository.getMessage("chid-6", "f1")!!.status)
        // A file still on the device goes again as Uploading.
        val small = File(RuntimeEnvironment.getApplication().cacheDir, "small.txt").apply { writeText("hi") }
        // Time 500 makes f2 the oldest message, so t1 stays in the first row.
        repository.saveMessage(Message("chid-6", "f2", "small", Message.e_2.Failure, 500L).apply {
            attachment = Message.Attachment("text/plain", small.path, null, small.length(), "small.txt", "text/plain")
        })
        fragment.resendMessage(repository.getMessage("chid-6", "f2")!!)
        waitFor { repository.getMessage("chid-6", "f2")!!.status == Message.e_2.Uploading }
        assertEquals(Message.e_2.Uploading, repository.getMessage("chid-6", "f2")!!.status)
        // One already on its way is no error to tell; one the chat does not keep is told in a toast.
        fragment.resendMessage(repository.getMessage("chid-6", "t1")!!)
        // The expected outcome is no toast, which can only be checked after a fixed wait.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
        // This message was never saved, so the chat has no record of it.
        fragment.resendMessage(Message("chid-6", "gone", "gone", Message.e_2.Failure, 1L))
        waitFor { ShadowToast.shownToastCount() > 0 }
        // The extra wait checks that the error is shown in one toast and not repeated.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
        val notKept = app.errors.NoConversationDetailsFoundError.INSTANCE.messageResId
        assertEquals(fragment.getString(notKept), ShadowToast.getTextOfLatestToast())
        // Delete drops the visitor's copy of the message (DeleteMessageJob).
        pick(fragment, "delete")
        waitFor { repository.getMessage("chid-6", "t1") == null }
        assertEquals(null, repository.getMessage("chid-6", "t1"))
    }
}
