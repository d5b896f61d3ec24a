/*
 * Checks that a file picked in the chat screen is first shown in a preview window and is only sent
 * once the visitor confirms it. openChat stores conversation chid-5 and opens the chat activity on
 * it. pick writes a file into the cache's gallery folder, hands its file URI to sendPickedMedia
 * and waits until the preview window appears. preview finds that window among the views
 * Robolectric's window manager holds, by the previewthumbImage view inside it. Sending is judged
 * from the message repository, where a sent file shows up as a message that has an attachment.
 */
package app.chat.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.chat.sync.ConversationSyncer
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import java.io.File
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** A file picked in the chat screen is first shown over it (processPickedFile); the visitor sends or drops it. */
@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest {
    private fun openChat(): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // The conversation is stored before the activity starts, so the screen finds it by chid-5
        // when it opens.
        ConversationSyncer.syncConversation(SalesIQChat("conv-5", "chid-5", "visitor-5", 1000L, 2, 0).apply { rchatid = "rchat-5" })
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-5")
            .putExtra("acknowledgement_key", "conv-5")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // Running the posted main-thread work lets the screen finish loading before a test acts on
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 500 rounds of running main-thread tasks and sleeping 10 ms; it returns quietly if
        // the condition never holds.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The preview window over the chat screen, if one is shown. */
    private fun preview(fragment: ChatFragment): View? =
        Shadow.extract<ShadowWindowManagerImpl>(fragment.requireActivity().windowManager).views
            .firstOrNull { it.findViewById<View>(R.id.previewthumbImage) != null }

    /** The visitor picks a file from the gallery (the media picker's result, ChatResultListener kind 5). */
    private fun pick(fragment: ChatFragment, name: String, content: String) {
        // mkdirs creates the gallery folder on first use, and writeText replaces any earlier file
        // of the same name.
        val picked = File(File(RuntimeEnvironment.getApplication().cacheDir, "gallery").apply { mkdirs() }, name).apply { writeText(content) }
        // sendPickedMedia runs as a coroutine in the fragment's lifecycle scope, so the screen
        // must still be attached while it runs.
        fragment.lifecycleScope.launch { fragment.sendPickedMedia(Uri.fromFile(picked)) }
        waitFor { preview(fragment) != null }
    }

    @Test
    fun aFileToUploadIsPreviewedAndSentUnderItsNameOnlyOnceTheVisitorConfirms() {
        val fragment = openChat()
        pick(fragment, "minutes.txt", "agreed")
        val shown = preview(fragment)!!
        // A document has no picture to show.
        assertEquals("No preview available", shown.findViewById<TextView>(R.id.preview).text.toString())
        // Nothing with an attachment exists while the preview is showing.
        assertTrue(MessagesRepository().getMessages("chid-5").none { it.attachment != null })

        // Clicking img_container confirms: the preview closes and the file goes out.
        shown.findViewById<View>(R.id.img_container).performClick()
        assertNull(preview(fragment))
        val sent = { MessagesRepository().getMessages("chid-5").filter { it.attachment != null } }
        waitFor { sent().isNotEmpty() }
        // single() also checks that the file was sent exactly once.
        val attachment = sent().single().attachment!!
        assertEquals("minutes.txt", attachment.fileName)
        // The stored local copy holds the picked file's content.
        assertEquals("agreed", File(attachment.localPath!!).readText())
    }

    @Test
    fun closingThePreviewSendsNothing() {
        val fragment = openChat()
        pick(fragment, "notes.txt", "draft")
        val shown = preview(fragment)!!
        // In this test previewthumbImage acts as the close control.
        shown.findViewById<View>(R.id.previewthumbImage).performClick()
        assertNull(preview(fragment))
        // No event marks that nothing was sent, so the test waits a fixed 200 ms and runs pending
        // tasks before it checks.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MessagesRepository().getMessages("chid-5").none { it.attachment != null })
    }
}
