/*
 * Drives ChatActivity and its ChatFragment around one kept chat, chid-3 of conversation conv-3:
 * leaving the screen, camera and file pickers, the camera permission, drafts, the end timer,
 * scrolling, sending and the privacy terms. openChat sets up the provider, keeps the chat, starts
 * the activity with the chid and acknowledgement_key extras, and waits until the fragment has
 * loaded the chat. Much of the screen's work ends later than the call that starts it, so waitFor
 * idles the main looper and sleeps between checks. clear resets the chat listener, the config
 * overrides and the form flag after each test, since these are shared statics.
 */
package app.chat.ui

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import app.chat3.MessageRepository
import org.robolectric.shadows.ShadowAlertDialog
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.provider.MediaStore
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import app.consent.ChatManager
import app.notify.VisitorChat
import callback.ChatResultCallback
import result.ChatResult
import android.os.Looper
import app.chat.ChatListener
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the chat screen does around its chat: closing it, marking it read. */
@RunWith(RobolectricTestRunner::class)
class ChatActionsTest {
    /**
     * Holds the activity from the last openChat, so close and the pause in the draft test can
     * reach it.
     */
    private lateinit var controller: ActivityController<ChatActivity>
    /**
     * Each event is recorded as "event:chid".
     */
    private val events = mutableListOf<String>()
    /**
     * Stays -1 until handleUnreadCount is called, so tests can tell "never told" apart from a
     * count of 0.
     */
    private var badge = -1
    private val listener = object : ChatListener {
        override fun handleChatEvent(event: String, chat: SalesIQChat?) {
            events += event + ":" + chat?.chid
        }

        override fun handleUnreadCount(count: Int) {
            badge = count
        }
    }

    @After
    fun clear() {
        ZohoSalesIQ.Chat.listener = null
        SystemConfig.overrides.clear()
        LiveChatUtil.setFormContextStarted(false)
    }

    /** Opens the kept chat's screen as the chat starters do. */
    private fun openChat(status: Int, unread: Int): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // The status argument picks the case each test covers; unread sets the count that leaving
        // the screen may clear.
        ConversationSyncer.syncConversation(SalesIQChat("conv-3", "chid-3", "visitor-3", 1000L, status, 0).apply { unreadCount = unread; rchatid = "r-3" })
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-3")
            .putExtra("acknowledgement_key", "conv-3")
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.chat != null }
        return fragment
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 3000 rounds of 10 ms, about 30 seconds; on time-out it returns quietly and the
        // asserts after it report the failure.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun close() {
        // Finishing first makes the activity leave for good; pause, stop and destroy then follow
        // the lifecycle order.
        controller.get().finish()
        controller.pause().stop().destroy()
    }

    @Test
    fun leavingTheChatScreenTellsListenersAndMarksTheChatRead() {
        ZohoSalesIQ.Chat.listener = listener
        openChat(status = 2, unread = 3)
        close()
        // The chat had 3 unread messages, so the badge becomes 3 and the kept chat's count becomes
        // 0.
        waitFor { badge != -1 }
        assertEquals(listOf("CHATVIEW_CLOSE:chid-3"), events)
        // The badge gets the total read before this chat was zeroed.
        assertEquals(3, badge)
        assertEquals(0, LiveChatUtil.getChat("chid-3")!!.unreadCount)
    }

    @Test
    fun closedChatOrPendingConsentKeepsItsUnreadCount() {
        ZohoSalesIQ.Chat.listener = listener
        openChat(status = 4, unread = 2)
        close()
        waitFor { events.isNotEmpty() }
        // The sleep and extra idle give late work time to run, so a badge still at -1 means it was
        // truly never told.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, badge)
        assertEquals(2, LiveChatUtil.getChat("chid-3")!!.unreadCount)
        // Until the privacy terms are accepted, the count is kept but the badge is told.
        SystemConfig.overrides["isgdprenabled"] = "true"
        openChat(status = 2, unread = 2)
        close()
        waitFor { badge != -1 }
        assertEquals(2, badge)
        assertEquals(2, LiveChatUtil.getChat("chid-3")!!.unreadCount)
    }

    @Test
    fun endedChatIsDroppedOnLeavingWhenHistoryIsOff() {
        // With history off, the ended chat (status 3) is removed on leaving; the status 2 chat
        // below is kept.
        SystemConfig.overrides["conversation_history"] = "false"
        ZohoSalesIQ.Chat.listener = listener
        openChat(status = 3, unread = 0)
        close()
        waitFor { LiveChatUtil.getChat("chid-3") == null }
        assertNull(LiveChatUtil.getChat("chid-3"))
        // A chat still going stays.
        badge = -1
        openChat(status = 2, unread = 0)
        close()
        waitFor { badge != -1 }
        // Waits past the badge update so a late removal would have run before the chat is checked.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(LiveChatUtil.getChat("chid-3"))
    }

    /**
     * Registers an activity that resolves the capture action, so the fragment finds a camera app;
     * without it openCamera starts nothing.
     */
    private fun allowCapture(action: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" }
        })
    }

    @Test
    fun cameraPhotoIsSentOnceTakenAndNothingWhenCancelled() {
        allowCapture(MediaStore.ACTION_IMAGE_CAPTURE)
        val fragment = openChat(status = 2, unread = 0)
        val activity = fragment.requireActivity()
        fragment.openCamera()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The first capture is answered RESULT_CANCELED, and nothing is sent, so a second
        // openCamera can start afresh.
        val cancelled = shadowOf(activity).nextStartedActivityForResult
        // Photo alone: the camera's own intent, writing into a fresh file.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cancelled.intent.action)
        shadowOf(activity).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
        fragment.openCamera()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val taken = shadowOf(activity).nextStartedActivityForResult
        // EXTRA_OUTPUT is a file uri whose file is empty until the test writes a 4x3 JPEG into it.
        val photo = File(taken.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        assertEquals(0L, photo.length())
        photo.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(taken.intent, Activity.RESULT_OK, null)
        // The photo is previewed over the screen and goes once the visitor confirms it.
        val previews = { org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(activity.windowManager).views.filter { it.findViewById<View>(R.id.img_container) != null } }
        waitFor { previews().isNotEmpty() }
        previews().single().findViewById<View>(R.id.img_container).performClick()
        val attachments = { fragment.messageAdapter!!.getMessages().mapNotNull { it?.attachment } }
        waitFor { attachments().isNotEmpty() }
        assertEquals(1, attachments().size)
        // Exactly one attachment, whose local file has the photo's length.
        assertEquals(photo.length(), File(attachments()[0].localPath!!).length())
    }

    @Test
    fun photoAndVideoAreOfferedTogetherAndNeitherOpensNothing() {
        val fragment = openChat(status = 2, unread = 0)
        val activity = fragment.requireActivity()
        fragment.openCamera()
        // A condition that never holds runs all 3000 rounds, giving openCamera time to start
        // something before the assert that it did not.
        waitFor { false }
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        allowCapture(MediaStore.ACTION_IMAGE_CAPTURE)
        allowCapture(MediaStore.ACTION_VIDEO_CAPTURE)
        fragment.openCamera()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        // With both actions resolvable, a chooser is started whose main intent captures an image
        // and whose initial intents hold the video capture.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val extra = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, (extra[0] as Intent).action)
    }

    @Test
    fun cameraPermissionRefusedShowsTheSettingsDialog() {
        val fragment = openChat(status = 2, unread = 0)
        val activity = fragment.requireActivity()
        // Launching with CAMERA asks the activity for the permission; lastRequestedPermission
        // reads that request back.
        fragment.startActivityLauncher.launch(Manifest.permission.CAMERA)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Refused with no reason left to give: the dialog that leads to the app's settings.
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.siq_camera_permission_settings), shadowOf(dialog).message.toString())
    }

    /** Files picked for the chat's file-upload card: files of the cache, as file uris. */
    private fun pickedFiles(vararg names: String): Intent {
        // Each file is a temp file whose name ends in the given name and which holds that name;
        // the first uri starts the ClipData and the rest are added as items.
        val uris = names.map { name -> Uri.fromFile(File.createTempFile("pick", name).apply { writeText(name) }) }
        val data = Intent()
        val clip = android.content.ClipData.newRawUri(null, uris[0])
        uris.drop(1).forEach { clip.addItem(android.content.ClipData.Item(it)) }
        data.clipData = clip
        return data
    }

    @Test
    fun filesPickedForTheUploadCardGoOnlyWithinItsLimits() {
        val fragment = openChat(status = 2, unread = 0)
        val activity = fragment.requireActivity()
        // A file-upload input card that takes 2 to 3 files, added to chid-3 at 5000, so it becomes
        // the last message.
        val card = Message(Message.Meta(Message.DisplayCard("")).apply {
            inputCard = Message.InputCard(Message.f_2.WidgetFileUpload).apply { minimumLimit = 2; maximumLimit = 3 }
        })
        card.chatId = "chid-3"
        card.id = "upload-1"
        card.serverTime = 5000L
        card.status = Message.e_2.Sent
        fragment.chatViewModel.addMessage(card)
        waitFor { fragment.lastMessage?.id == "upload-1" }
        // Retrying the card starts a picker that allows several files.
        fragment.retryFileUpload(fragment.lastMessage!!)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        // One file is fewer than the card takes: the dialog says so and picks again.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, pickedFiles("a.txt"))
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.siq_file_upload_minimum, 2), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = shadowOf(activity).nextStartedActivityForResult
        // After the short pick, no message with an attachment has been stored.
        assertTrue(MessageRepository().getMessages("chid-3").none { it.attachment != null })
        // Two files go together, each carrying the batch's ids.
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, pickedFiles("b.txt", "c.txt"))
        val sent = { MessageRepository().getMessages("chid-3").filter { it.attachment != null } }
        waitFor { sent().size == 2 }
        assertEquals(2, sent().size)
        // Both sent messages carry the same messageIds, the set of the two ids.
        assertEquals(sent().map { it.id }.toSet(), sent()[0].extras!!.messageIds!!.toSet())
    }

    @Test
    fun thePreChatFormsResultLoadsTheChatItStarted() {
        val fragment = openChat(status = 2, unread = 0)
        ConversationSyncer.syncConversation(SalesIQChat("conv-4", "chid-4", "visitor-3", 2000L, 2, 0))
        // A fragment result naming chid-4 and conv-4 switches the fragment to that chat.
        fragment.parentFragmentManager.setFragmentResult("chat_fragment_result_listener",
            android.os.Bundle().apply { putString("chid", "chid-4"); putString("acknowledgement_key", "conv-4") })
        waitFor { fragment.chat?.chid == "chid-4" }
        assertEquals("conv-4", fragment.chat!!.convID)
    }

    @Test
    fun appsWaitingStartOfTheChatIsAnsweredOnceTheScreenLoadsIt() {
        val results = mutableListOf<ChatResult>()
        // A pending id with a callback under conv-3: loading the chat answers it with a
        // VisitorChat of chid-3 and status 2, and removes conv-3 from the pending ids.
        ChatManager.pendingChatIds().add("conv-3")
        ChatManager.successCallbacks()["conv-3"] = ChatResultCallback { results += it }
        openChat(status = 2, unread = 0)
        waitFor { results.isNotEmpty() }
        val chat = results.single().data() as VisitorChat
        assertEquals("chid-3", chat.chatId)
        assertEquals(2, chat.status)
        assertFalse(ChatManager.pendingChatIds().contains("conv-3"))
    }

    @Test
    fun typedTextBecomesTheChatsDraftEveryThreeSecondsWhileShown() {
        val fragment = openChat(status = 2, unread = 0)
        fragment.chatViewHolder.inputField.setText("see you ")
        // Three seconds of looper time store the draft trimmed: "see you " becomes "see you".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { LiveChatUtil.getChat("chid-3")!!.draft == "see you" }
        assertEquals("see you", LiveChatUtil.getChat("chid-3")!!.draft)
        // Paused, the screen hands on nothing more.
        controller.pause()
        fragment.chatViewHolder.inputField.setText("later")
        // Six seconds of looper time plus a sleep after the pause still leave "see you".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        Thread.sleep(50)
        assertEquals("see you", LiveChatUtil.getChat("chid-3")!!.draft)
    }

    @Test
    fun attendedChatShowsItsEndTimerTappedTheChatGoesOnWithTheTypedDraft() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val now = System.currentTimeMillis()
        ConversationSyncer.syncConversation(SalesIQChat("conv-3", "chid-3", "visitor-3", 1000L, 2, 0).apply {
            // The timer started a second ago and ends 90 seconds from now, so it shows 01:30, or
            // 01:29 if a second passes before drawing.
            timerStartTime = (now - 1000L).toString()
            timerEndTime = now + 90_000L
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-3")
            .putExtra("acknowledgement_key", "conv-3")
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        val timerView = fragment.chatViewHolder.endTimerView
        waitFor { timerView.visibility == View.VISIBLE }
        assertTrue(timerView.text.contains("01:30") || timerView.text.contains("01:29"))
        fragment.chatViewHolder.inputField.setText("one more thing")
        // Tapping hides the timer, clears timerEndTime and stores the typed text as the draft.
        timerView.performClick()
        waitFor { timerView.visibility == View.GONE && LiveChatUtil.getChat("chid-3")!!.draft == "one more thing" }
        assertEquals(View.GONE, timerView.visibility)
        val kept = LiveChatUtil.getChat("chid-3")!!
        assertNull(kept.timerEndTime)
        assertEquals("one more thing", kept.draft)
    }

    /** Rows of 100 px each. */
    private class Rows(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "row $position"
        }

        override fun getItemCount() = count
    }

    @Test
    fun scrollButtonBringsBackTheNewestMessageOrHidesWhenThere() {
        val fragment = openChat(status = 2, unread = 0)
        val views = fragment.chatViewHolder
        views.recyclerView.adapter = Rows(40)
        shadowOf(Looper.getMainLooper()).idle()
        // Made visible by hand; a click while position 0 is already first visible only hides it.
        views.actionButton.visibility = View.VISIBLE
        views.actionButton.performClick()
        assertEquals(View.GONE, views.actionButton.visibility)
        // Scrolling by -2000 moves away from position 0, as the next assert shows.
        views.recyclerView.scrollBy(0, -2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.getFirstVisiblePosition() > 0)
        views.actionButton.performClick()
        waitFor { fragment.getFirstVisiblePosition() == 0 }
        assertEquals(0, fragment.getFirstVisiblePosition())
        // Touching the input keeps the newest message in view only while it is.
        views.inputField.performClick()
        // isInputEnabled is true while position 0 is in view and false once the list is scrolled
        // away.
        assertTrue(fragment.isInputEnabled)
        views.recyclerView.scrollBy(0, -2000)
        shadowOf(Looper.getMainLooper()).idle()
        views.inputField.performClick()
        assertFalse(fragment.isInputEnabled)
    }

    @Test
    fun inputTakingFocusKeepsTheNewestMessageInViewOnlyWhileItIs() {
        val fragment = openChat(status = 2, unread = 0)
        val views = fragment.chatViewHolder
        views.recyclerView.adapter = Rows(40)
        shadowOf(Looper.getMainLooper()).idle()
        // Focus moves to another view first, so the input gains it afresh.
        views.recyclerView.isFocusableInTouchMode = true
        views.recyclerView.requestFocus()
        // Reset to false, so the true that follows comes from the input gaining focus.
        fragment.isInputEnabled = false
        assertTrue(views.inputField.requestFocus())
        assertTrue(fragment.isInputEnabled)
        views.recyclerView.requestFocus()
        views.recyclerView.scrollBy(0, -2000)
        shadowOf(Looper.getMainLooper()).idle()
        views.inputField.requestFocus()
        assertFalse(fragment.isInputEnabled)
    }

    @Test
    fun lateJoinedChatReadsItsInfoAgainWhenTapped() {
        val fragment = openChat(status = 1, unread = 0)
        val late = fragment.chatViewHolder.floatingLateLyt
        late.visibility = View.VISIBLE
        // The chat is kept again with status 2 and deptid sales before the tap, so the re-read
        // picks up both.
        ConversationSyncer.syncConversation(SalesIQChat("conv-3", "chid-3", "visitor-3", 1000L, 2, 0).apply { deptid = "sales" })
        late.performClick()
        assertEquals(View.GONE, late.visibility)
        waitFor { fragment.chat!!.status == 2 }
        assertEquals("sales", fragment.chat!!.deptid)
        // Offline, nothing is asked and the offer stays.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        late.visibility = View.VISIBLE
        late.performClick()
        assertEquals(View.VISIBLE, late.visibility)
    }

    private fun sent(chid: String, text: String) = MessageRepository().getMessages(chid).filter { it.content == text }

    @Test
    fun sendButtonSendsTheTypedTextAndEmptiesTheInput() {
        val fragment = openChat(status = 2, unread = 0)
        val views = fragment.chatViewHolder
        // Only spaces: the tap sends nothing, as the last assert checks.
        views.inputField.setText("  ")
        views.endIcon.performClick()
        // Typed text turns the send button on (a tap needs it enabled) and the attach button off.
        views.inputField.setText(" hello ")
        assertEquals(View.GONE, views.attachIcon.visibility)
        // " hello " is sent once, trimmed to "hello", and the input empties at once.
        shadowOf(views.endIcon).checkedPerformClick()
        assertEquals("", views.inputField.text.toString())
        waitFor { sent("chid-3", "hello").isNotEmpty() }
        assertEquals(1, sent("chid-3", "hello").size)
        assertTrue(sent("chid-3", "  ").isEmpty())
    }

    @Test
    fun whileTheFormIsUnderWayTheTermsComeFirstDecliningOrClosingThemGivesTheTextBack() {
        // With the terms on and the form under way, a status 1 chat shows the terms dialog before
        // anything is sent.
        SystemConfig.overrides["isgdprenabled"] = "true"
        LiveChatUtil.setFormContextStarted(true)
        val fragment = openChat(status = 1, unread = 0)
        val views = fragment.chatViewHolder
        views.inputField.setText("Ann")
        views.endIcon.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val first = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Declining closes the dialog, keeps "Ann" in the input and sends nothing.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.isShowing)
        assertEquals("Ann", views.inputField.text.toString())
        assertTrue(sent("chid-3", "Ann").isEmpty())
        // Closed without an answer (back), they give the text back too.
        views.endIcon.performClick()
        // Waits by identity for a new dialog object, not the one already shown.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !== first }
        val second = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        second.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann", views.inputField.text.toString())
        // Accepted, the terms are kept and the text goes as the answer to the form.
        views.endIcon.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !== second }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the terms are accepted, consent is no longer required, "Ann" is sent, and the
        // chat's question becomes "".
        assertFalse(LiveChatUtil.requireChatGDPRConsent())
        waitFor { sent("chid-3", "Ann").isNotEmpty() }
        assertEquals("", fragment.chat!!.question)
    }
}
