/*
 * Drives the chat screen's app-bar menu and attach button under Robolectric. Each test opens
 * chid-9 with a chosen status; confirm picks a menu item and presses its dialog's positive button.
 * The tests then check the kept chat, the menu's items, toasts and the activities the screen
 * starts. Ending takes a waiting chat out of the queue unless there is no network; mailing a
 * transcript hands an intent on to the mail app; attaching goes through a file picker, a preview
 * and a send, or to the camera.
 */
package app.chat.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.chat.ui4.ChatTranscript
import app.chat3.MessageRepository
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The chat screen's menu on its bar (end the chat, mail its transcript) and its attach button. */
@RunWith(RobolectricTestRunner::class)
class ChatMenuTest {
    /**
     * The status argument becomes the chat's status unchanged, and any messages given are opened
     * with the chat.
     */
    private fun openChat(status: Int, vararg messages: Message): ChatFragment =
        ChatTranscript.open(SalesIQChat("conv-9", "chid-9", "visitor-9", 1000L, status, 0).apply { rchatid = "r-9" }, *messages)

    /**
     * Unlike a plain idle, idleFor advances the main looper's clock by 20 ms a round, so delayed
     * posts run too: 500 rounds reach 10 s of looper time, with 10 ms of real sleep in each round
     * for background threads.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun menu(fragment: ChatFragment) = (fragment.requireActivity() as ChatActivity).o0!!.menu

    /** Picks the bar's item and answers its dialog's button; the dialog is returned. */
    private fun confirm(fragment: ChatFragment, item: Int): AlertDialog {
        // The item may appear only after the menu is built, so it is waited for;
        // performIdentifierAction returns true only if the item handled the action.
        waitFor { menu(fragment).findItem(item) != null }
        assertTrue(menu(fragment).performIdentifierAction(item, 0))
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs what the button's click posted before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun endingAWaitingChatFromTheMenuTakesItOutOfTheQueueAndTheItemGoes() {
        // Status 2 is the waiting chat that the test name refers to.
        val fragment = openChat(status = 2)
        val dialog = confirm(fragment, R.id.siq_menu_end_chat)
        // The end item can leave the menu some time after the click, so it is waited for.
        waitFor { menu(fragment).findItem(R.id.siq_menu_end_chat) == null }
        assertNull(menu(fragment).findItem(R.id.siq_menu_end_chat))
        assertFalse(dialog.isShowing)
        assertEquals(3, LiveChatUtil.getChat("chid-9")!!.status)
        // After leaving the queue, the ended chat keeps -1 as its queue position.
        assertEquals(-1, LiveChatUtil.getChat("chid-9")!!.queuePosition)
        // No messages: no transcript to mail.
        assertNull(menu(fragment).findItem(R.id.siq_menu_mail_transcript))
    }

    @Test
    fun offlineEndingTheChatShowsAToastAndTheChatStaysOpen() {
        val fragment = openChat(status = 1)
        // Clearing the active network below means no connection is seen when the end is confirmed.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val dialog = confirm(fragment, R.id.siq_menu_end_chat)
        // The short sleep and idle let the posted toast show before it is read.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(fragment.getString(R.string.livechat_charts_no_internet), ShadowToast.getTextOfLatestToast())
        // The dialog stays up, the status stays 1 and the end item remains, so nothing about the
        // chat changed.
        assertTrue(dialog.isShowing)
        assertEquals(1, LiveChatUtil.getChat("chid-9")!!.status)
        assertNotNull(menu(fragment).findItem(R.id.siq_menu_end_chat))
        assertFalse(fragment.requireActivity().isFinishing)
    }

    @Test
    fun mailingTheTranscriptFromTheMenuSendsItToTheMailAppAndSaysSo() {
        // Status 4 with one sent message makes the menu offer the transcript but not the end.
        val fragment = openChat(status = 4, Message("chid-9", "m1", "hello", Message.e_2.Sent, 2000L))
        // An ended chat offers no end, only its transcript.
        waitFor { menu(fragment).findItem(R.id.siq_menu_mail_transcript) != null }
        assertNull(menu(fragment).findItem(R.id.siq_menu_end_chat))
        confirm(fragment, R.id.siq_menu_mail_transcript)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        // The started activity's intent wraps the mail intent under EXTRA_INTENT, and its
        // EXTRA_TEXT carries the one message's text.
        val mail = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("hello", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(fragment.getString(R.string.chat_transcript_mail_requested), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun attachOffersAFileWhichIsPickedAndSentOrTheCamera() {
        val fragment = openChat(status = 2)
        val activity = fragment.requireActivity()
        val attach = fragment.chatViewHolder.attachIcon
        assertEquals(View.VISIBLE, attach.visibility)
        attach.performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // Item 1 of the list is the camera; item 0, clicked next, is the file item.
        assertEquals(fragment.getString(R.string.siq_attach_camera), dialog.listView.adapter.getItem(1).toString())
        shadowOf(dialog).clickOnItem(0)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The picker asks for any MIME type.
        assertEquals("*/*", picker.intent.type)
        val file = File.createTempFile("notes", ".txt").apply { writeText("notes") }
        // The result comes back through the activity as the picker's result, with the temporary
        // file's URI as its data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The picked file is previewed; its confirm sends it.
        val previews = { org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(activity.windowManager).views.filter { it.findViewById<View>(R.id.img_container) != null } }
        waitFor { previews().isNotEmpty() }
        previews().last().findViewById<View>(R.id.img_container).performClick()
        val sent = { MessageRepository().getMessages("chid-9").filter { it.attachment != null } }
        waitFor { sent().isNotEmpty() }
        assertEquals(1, sent().size)
        // The sent message's local path holds a copy with the picked file's contents.
        assertEquals("notes", File(sent()[0].attachment!!.localPath!!).readText())
        // Its camera item opens the camera.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            // A resolve info naming an activity for ACTION_IMAGE_CAPTURE gives the capture intent
            // an app to start in the test's package manager.
            activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" }
        })
        attach.performClick()
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
