/*
 * Robolectric tests that drive the chat screen end to end: each test opens the chat activity
 * through openChat, which fills the controller field and returns the hosted ChatFragment, then
 * acts on the fragment, its view holder or the stored chat records and checks the result. Chat
 * records reach the screen only after work on IO threads posts back to the main looper, so tests
 * write records with ConversationSyncer first and then poll with waitFor. Lifecycle checks must
 * follow an openChat call, because controller.pause().resume() acts on the activity that openChat
 * built last.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.text.TextPaint
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import utils.getLinkColor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    /** Messages of 100 px each. */
    private class Rows(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "message $position"
        }

        override fun getItemCount() = count
    }

    /** Opens the chat screen as the chat starters do, with the chat's ids as extras. */
    private fun openChat(messages: Int = 0, convId: String = "conv-7"): ChatFragment {
        // The system starts the manifest's providers before any activity.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "chid-7")
            .putExtra("acknowledgement_key", convId)
        // setup() runs the activity through create, start and resume, so the fragment already
        // exists in its container when it is looked up.
        controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        // The test adapter is swapped in before the looper is idled, so the first layout pass
        // measures the 100-px rows and not the screen's own adapter.
        if (messages > 0) fragment.chatViewHolder.recyclerView.adapter = Rows(messages)
        // Idling the main looper runs pending layout and posted work, so the list has a size and
        // positions when the caller's checks start.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun chatActivityShowsTheChatOfItsIntentNewestMessageAtTheBottom() {
        val fragment = openChat(messages = 30)
        assertEquals("chid-7", fragment.chid)
        assertEquals("conv-7", fragment.conversationId)
        val list = fragment.chatViewHolder.recyclerView
        assertTrue(list.isAttachedToWindow)
        // Position 0 is the newest message: seeing it first and with its bottom on the list's
        // bottom shows the layout stacks from the end.
        assertEquals(0, fragment.layoutManager!!.findFirstVisibleItemPosition())
        assertEquals(list.height, fragment.layoutManager!!.findViewByPosition(0)!!.bottom)
    }

    /**
     * Set only by openChat; any test that pauses or resumes must call openChat first or the
     * lateinit read throws.
     */
    private lateinit var controller: ActivityController<ChatActivity>

    /** Lets the main looper run until the condition holds (work on the IO threads comes back to it). */
    private fun waitFor(condition: () -> Boolean) {
        // Polls at most 1000 times with 10 ms sleeps, about 10 s, and returns silently on timeout,
        // so a condition that never holds surfaces as the failing assert after the call.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun chatIsLoadedByConversationIdElseChatIdAndReadAgainOnResume() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 2, 1))
        ConversationSyncer.syncConversation(SalesIQChat("conv-8", "chid-8", "visitor-1", 2000L, 2, 1))
        val fragment = openChat()
        waitFor { fragment.chat != null }
        assertEquals("chid-7", fragment.chat!!.chid)
        // An unknown conversation id falls back to the chat id.
        val other = openChat(convId = "conv-unknown")
        waitFor { other.chat != null }
        assertEquals("conv-7", other.chat!!.convID)
        // The chat closed meanwhile is seen when the screen comes back.
        val closed = SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 4, 1)
        ConversationSyncer.syncConversation(closed)
        // Pausing and resuming makes the screen read its chat again, which is how status 4,
        // written after the screen opened, reaches other.chat.
        controller.pause().resume()
        waitFor { other.chat!!.status == 4 }
        assertEquals(4, other.chat!!.status)
    }

    @Test
    fun openedChatBecomesTheViewModelsConversationUnderItsKeptIds() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-9", "chid-7", "visitor-1", 1000L, 2, 1))
        val fragment = openChat(convId = "conv-unknown")
        waitFor { fragment.chat != null }
        // The screen swaps the unknown id from its intent for the conversation id of the chat
        // found by chat id, and hands that same pair to its view model.
        assertEquals("conv-9", fragment.conversationId)
        assertEquals("conv-9", fragment.chatViewModel.acknowledgementKey)
        assertEquals("chid-7", fragment.chatViewModel.chatId)
    }

    @Test
    fun syncedChatHidesLoadingAndAsksPushTokenForItUnlessClosed() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 2, 1))
        val fragment = openChat()
        // The token request comes after the chat is synced, so the wait is on the flag and not on
        // the chat field.
        waitFor { fragment.isDeviceTokenRequested }
        assertEquals("chid-7", fragment.deviceTokenChatId)
        assertEquals(android.view.View.GONE, fragment.chatViewHolder.loadingView.visibility)
        // A closed chat's token is asked for the visitor alone.
        ConversationSyncer.syncConversation(SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 4, 1))
        val closed = openChat()
        waitFor { closed.isDeviceTokenRequested }
        assertTrue(closed.isDeviceTokenRequested)
        // For the record with status 4 the request is still made, but with no chat id attached.
        assertNull(closed.deviceTokenChatId)
    }

    @Test
    fun openingTheChatSyncsTheChatsClock() {
        val before = time.TimeUtil.lastSyncTime
        // A short sleep gives a stamp taken while the screen opens room to be strictly greater
        // than the one read before.
        Thread.sleep(2)
        openChat()
        waitFor { time.TimeUtil.lastSyncTime > before }
        assertTrue(time.TimeUtil.lastSyncTime > before)
    }

    @Test
    fun doneHidesTheKeyboardOtherActionsPassOn() {
        val fragment = openChat()
        val input = fragment.chatViewHolder.inputField
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val listener = shadowOf(input).onEditorActionListener
        imm.showSoftInput(input, 0)
        // SEND is not consumed (false), so the keyboard shown just before stays visible; only DONE
        // returns true and hides it.
        assertFalse(listener.onEditorAction(input, EditorInfo.IME_ACTION_SEND, null))
        assertTrue(shadowOf(imm).isSoftInputVisible)
        assertTrue(listener.onEditorAction(input, EditorInfo.IME_ACTION_DONE, null))
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun shrinkingListScrollsToNewestOnlyWhenAsked() {
        val fragment = openChat(messages = 30)
        val list = fragment.chatViewHolder.recyclerView
        val manager = fragment.layoutManager!!
        // The input grows or shrinks as the keyboard would, and the list takes the rest.
        fun inputHeight(px: Int) {
            val input = fragment.chatViewHolder.inputField
            input.layoutParams = input.layoutParams.apply { height = px }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A negative scroll moves away from position 0, so the newest message is no longer the
        // first visible item.
        list.scrollBy(0, -1000)
        assertTrue(manager.findFirstVisibleItemPosition() > 0)
        // With both flags cleared the screen is told not to follow the newest message, so the list
        // shrinking by 150 px leaves the position alone.
        fragment.isVisibleFlag = false
        fragment.isInputEnabled = false
        inputHeight(150)
        assertTrue(manager.findFirstVisibleItemPosition() > 0)
        // A taller list never scrolls, even when asked.
        fragment.isInputEnabled = true
        // Shrinking the input from 150 to 100 px makes the list taller by 50 px, which leaves the
        // position unchanged even with input enabled.
        inputHeight(100)
        assertTrue(manager.findFirstVisibleItemPosition() > 0)
        // Growing the input to 250 px shrinks the list by 150 px, and with input enabled the list
        // jumps back to position 0.
        inputHeight(250)
        assertEquals(0, manager.findFirstVisibleItemPosition())
    }

    @Test
    fun landingOnAMessageCallsBackOnceItIsInView() {
        val fragment = openChat(messages = 40)
        val list = fragment.chatViewHolder.recyclerView
        val manager = fragment.layoutManager!!
        var landed = 0
        // Far off screen: a jump, then posted steps, then the landing listener.
        runBlocking { smoothLandingCoroutine(list, 25, false, 5, { landed++ }, fragment) }
        // The posted steps run only when the main looper is idled, so the view checks and the
        // callback count come after this line.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(25 in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
        assertEquals(1, landed)
        // A later scroll leaves the count at 1, so the listener fires once per landing and is not
        // kept attached.
        list.scrollBy(0, 100)
        assertEquals(1, landed)
        // Back to the newest message with no offset: its bottom is lined up with the list's.
        list.scrollBy(0, -250)
        runBlocking { smoothLandingCoroutine(list, 0, false, 0, { landed++ }, fragment) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, landed)
        // With no offset the newest row's bottom sits on the list's inner edge: its height minus
        // its bottom padding.
        assertEquals(list.height - list.paddingBottom, manager.findViewByPosition(0)!!.bottom)
    }

    @Test
    fun cancellingADialogRestoresTheTextUnlessAMessageIsPending() {
        val fragment = openChat()
        val input = fragment.chatViewHolder.inputField
        val dialog = android.app.AlertDialog.Builder(fragment.requireActivity()).create()
        // With no pending view set, cancelling puts the given text back in the input and moves the
        // cursor to its end.
        ChatCancelListener2(fragment, "hello there", 0).onCancel(dialog)
        assertEquals("hello there", input.text.toString())
        assertEquals(input.text.length, input.selectionStart)
        // Once pendingView holds a view the next cancel leaves the input untouched, so the earlier
        // text stays.
        fragment.pendingView = TextView(fragment.requireContext())
        ChatCancelListener2(fragment, "other", 1).onCancel(dialog)
        assertEquals("hello there", input.text.toString())
    }

    @Test
    fun linkSpansOpenTheirUrlUnderlined() {
        val fragment = openChat()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The first span is handed only a view, and the URL it opens is read from the
        // application's queue of started activities.
        UrlClickableSpan("https://example.com/help", 1).onClick(fragment.chatViewHolder.inputField)
        assertEquals(Uri.parse("https://example.com/help"), app.nextStartedActivity.data)
        val span = UrlClickSpan("https://example.com/terms", fragment)
        span.onClick(fragment.chatViewHolder.inputField)
        // nextStartedActivity takes the intent off the queue, so each read sees the next start and
        // not the previous one.
        val started = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.com/terms"), started.data)
        val paint = TextPaint()
        span.updateDrawState(paint)
        assertTrue(paint.isUnderlineText)
        // The theme's link colour, not the detached fallback.
        assertNotEquals(Color.BLACK, paint.color)
        assertEquals(fragment.requireContext().getLinkColor(), paint.color)
    }

    @Test
    fun confirmDialogClearsTheInputAndTellsWhichButton() {
        val fragment = openChat()
        val input = fragment.chatViewHolder.inputField
        val answers = mutableListOf<Pair<String?, Boolean>>()
        val callback = SuccessCallback { text, ok -> answers.add(text to ok) }
        val dialog = android.app.AlertDialog.Builder(fragment.requireActivity()).create()
        // The input holds the same text passed to the listener, so clearing is visible as an empty
        // field afterwards.
        input.setText("card 4111")
        // With 0 as the last argument, the click clears the input and reports the text to the
        // callback with true.
        ConfirmDialogClickListener(fragment, callback, "card 4111", 0).onClick(dialog, 0)
        assertEquals("", input.text.toString())
        // With 1 the same text is reported with false; both answers are recorded in call order.
        ConfirmDialogClickListener(fragment, callback, "card 4111", 1).onClick(dialog, 0)
        assertEquals(listOf("card 4111" to true, "card 4111" to false), answers)
    }

    @Test
    fun pickedFilesAreKeptUnderTheirIdAndFoundOnlyWhenNotEmpty() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val file = Ref.ObjectRef<File?>()
        val counter = Ref.LongRef().apply { element = 42L }
        // The counter's value becomes the file name's prefix: 42 and photo.jpg give 42_photo.jpg,
        // holding the stream's bytes.
        runBlocking { saveFileCoroutine(file, "photo bytes".byteInputStream(), "photo.jpg", counter) }
        assertEquals("42_photo.jpg", file.element!!.name)
        assertEquals("photo bytes", file.element!!.readText())
        @Suppress("UNCHECKED_CAST")
        fun load(uri: Uri) = runBlocking {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO, LoadFileFromUriTask(uri, null) as suspend CoroutineScope.() -> Any?)
        }
        assertEquals(file.element, load(Uri.fromFile(file.element)))
        // Emptying the file makes the loader return null even though the file still exists, the
        // same result as a path that does not exist.
        file.element!!.writeText("")
        assertNull(load(Uri.fromFile(file.element)))
        assertNull(load(Uri.parse("file:///nowhere/missing.jpg")))
    }

    @Test
    fun aChatInTheQueueShowsItsWaitAndLooksAgainWhenItIsUp() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // Two chats ahead, 30 s each, waiting for 10 s already: 50 s are left.
        val waiting = SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 1, 0).apply {
            queuePosition = 2
            queueEndTime = 30
            queueStartTime = System.currentTimeMillis() - 10_000L
        }
        ConversationSyncer.syncConversation(waiting)
        val fragment = openChat()
        val queueView = fragment.chatViewHolder.queueTimeView
        waitFor { fragment.timer != null }
        // Two chats ahead at 30 s each make 60 s; 10 s already waited leave 50 s, shown as minutes
        // and seconds, 00:50.
        assertEquals("Estimated wait: 00:50", queueView.text.toString())
        assertTrue(queueView.isShown)
        // When the wait is up the queue is read again from the chat, and a wait over hides the view.
        fragment.chat!!.queueStartTime = System.currentTimeMillis() - 60_000L
        QueueFinishTask(kotlin.jvm.internal.K_2(0), fragment).run()
        waitFor { queueView.visibility != android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, queueView.visibility)
        // When the wait is over the view is hidden and the screen drops its timer, leaving the
        // field null.
        assertNull(fragment.timer)
    }

    @Test
    fun backOnScreenTheInputShowsTheChatsDraft() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val chat = SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 2, 0)
        ConversationSyncer.syncConversation(chat)
        val fragment = openChat()
        val input = fragment.chatViewHolder.inputField
        input.setText("typed")
        // The screen hands the typed text on as the draft within 3 s; then the draft changes elsewhere.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        waitFor { com.zoho.livechat.android.utils.LiveChatUtil.getChat("chid-7")?.draft == "typed" }
        chat.draft = "see you"
        // The new draft reaches the screen only through the stored record; the pause and resume
        // below make the screen read it and show it with the cursor at its end.
        ConversationSyncer.syncConversation(chat)
        controller.pause().resume()
        waitFor { input.text.toString() == "see you" }
        assertEquals(input.text.length, input.selectionStart)
        // The screen knows the shown draft as the chat's, so it does not hand it on again after the change below.
        waitFor { fragment.chat?.draft == "see you" }
        // A chat with no draft leaves the field empty.
        chat.draft = null
        // Setting the draft to null and syncing again checks that a chat with no draft empties the
        // field on resume rather than keeping the old text.
        ConversationSyncer.syncConversation(chat)
        controller.pause().resume()
        waitFor { input.text.isEmpty() }
        assertEquals("", input.text.toString())
    }

    @Test
    fun openChatsAreTextChatsWaitingAttendedOrOnHold() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // Before any chat is stored there is nothing open, so the check is false.
        assertFalse(runBlocking { app.chat.ui5.OpenChatsCheck.check() })
        ConversationSyncer.syncConversation(SalesIQChat("c1", "closed", "v", 1L, 4, 0))
        // Neither the record with status 4 nor the one with status 2 whose last argument is 1
        // counts as an open text chat, so the check stays false.
        ConversationSyncer.syncConversation(SalesIQChat("c2", "call", "v", 1L, 2, 1))
        assertFalse(runBlocking { app.chat.ui5.OpenChatsCheck.check() })
        ConversationSyncer.syncConversation(SalesIQChat("c3", "held", "v", 1L, 5, 0))
        assertTrue(runBlocking { app.chat.ui5.OpenChatsCheck.check() })
        // Only the record with status 5 is listed among open ids of the text chat type.
        assertEquals(listOf("held"), com.zoho.livechat.android.utils.LiveChatUtil.getAllOpenChatIds(SalesIQChat.ChatType.Chat))
    }

    @Test
    fun endingAnEditPutsBackTheTypedTextAndCollapsesThePreview() {
        val fragment = openChat()
        val input = fragment.chatViewHolder.inputField
        input.setText("half a thought")
        val edited = com.zoho.livechat.android.modules.messages.domain.entities.Message(null).apply { id = "m1"; content = "old" }
        // The view model is given the message being edited and the text typed before the edit,
        // which it keeps to put back when the edit ends.
        fragment.chatViewModel.setCurrentEditMessage(edited, input.text.toString())
        fragment.setChatHeightPercent(0.3f)
        // The input now holds the edited message's content; non-empty text is what keeps the
        // attach icon hidden.
        input.setText("old")
        waitFor { fragment.chatViewHolder.attachIcon.visibility == android.view.View.GONE }
        assertEquals(android.view.View.GONE, fragment.chatViewHolder.attachIcon.visibility)
        // Ending the edit (null) restores the text typed before it and hides the preview.
        fragment.chatViewModel.setCurrentEditMessage(null, null)
        waitFor { input.text.toString() == "half a thought" }
        assertEquals("half a thought", input.text.toString())
        assertEquals(input.text.length, input.selectionStart)
        // Ending the edit hides the extra layout that held the preview and shows the divider
        // again.
        assertEquals(android.view.View.GONE, fragment.chatViewHolder.extraLayout.visibility)
        assertEquals(android.view.View.VISIBLE, fragment.chatViewHolder.divider.visibility)
        // With text in the input the send button works and the attach button stays away.
        assertTrue(fragment.chatViewHolder.endIcon.isEnabled)
        assertEquals(android.view.View.GONE, fragment.chatViewHolder.attachIcon.visibility)
    }

    @Test
    fun scrollButtonShowsWhileTheNewestMessageIsScrolledAway() {
        val fragment = openChat(messages = 30)
        val list = fragment.chatViewHolder.recyclerView
        val button = fragment.chatViewHolder.actionButton
        // One scroll target is pushed so the test can see whether the stack is kept while away and
        // emptied on return.
        fragment.scrollTargetStackLazy.value.items().add(ScrollTargetStack.ScrollTarget(com.zoho.livechat.android.modules.messages.domain.entities.Message(null), 0))
        // A finger drags the list down to older messages.
        val t = android.os.SystemClock.uptimeMillis()
        // A drag from y 100 to 1100 in two moves carries the list 1000 px toward older messages,
        // enough to hide position 0 with 100-px rows.
        listOf(android.view.MotionEvent.ACTION_DOWN to 100f, android.view.MotionEvent.ACTION_MOVE to 600f, android.view.MotionEvent.ACTION_MOVE to 1100f, android.view.MotionEvent.ACTION_UP to 1100f)
            .forEach { (action, y) -> list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 10f, y, 0)) }
        assertTrue(fragment.getFirstVisiblePosition() > 0)
        assertEquals(android.view.View.VISIBLE, button.visibility)
        assertFalse(fragment.isVisibleFlag)
        // Dragging away keeps the pushed target; only reaching the newest message clears the
        // stack.
        assertEquals(1, fragment.scrollTargetStackLazy.value.items().size)
        // Back at the newest message the button goes and the places jumped from are forgotten.
        list.scrollBy(0, 1000)
        assertEquals(0, fragment.getFirstVisiblePosition())
        assertEquals(android.view.View.GONE, button.visibility)
        assertTrue(fragment.isVisibleFlag)
        assertTrue(fragment.scrollTargetStackLazy.value.items().isEmpty())
    }

    @Test
    fun backOnScreenAnEndedActiveChatSyncsItsTranscriptAnewOthersDoNot() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 2, 1))
        val fragment = openChat()
        waitFor { fragment.chat != null }
        // Opening the chat records its chat id as the active one in the shared FontManager
        // instance.
        assertEquals("chid-7", app.state.FontManager.getInstance().activeChatId)
        // An open chat leaves the connection state alone.
        app.state.ConnectionState.status = true
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // With the chat still at status 2, resuming leaves the shared status value set to true.
        assertTrue(app.state.ConnectionState.status)
        // Once ended, the chat's transcript is synced again from a fresh connection state.
        ConversationSyncer.syncConversation(SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 4, 1))
        // The first resume reads the chat with status 4; only the resume after that, seeing the
        // ended chat, resets the status and syncs the transcript.
        controller.pause().resume()
        waitFor { fragment.chat!!.status == 4 }
        controller.pause().resume()
        waitFor { !app.state.ConnectionState.status }
        assertFalse(app.state.ConnectionState.status)
        // The initial transcript call has finished for the ended chat by the time the status value
        // turns false.
        assertTrue(fragment.getChatViewModel().isInitialTranscriptCallCompleted())
    }

    @Test
    fun noticesSitUnderTheHeaderOfAnAttendedChatOnlyWhileAPersonAttendsIt() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 2, 1))
        val fragment = openChat()
        waitFor { fragment.variableSnackbarPlugin.anchor != null }
        // While a person attends the chat, notices are anchored to the header container rather
        // than the bottom of the screen.
        assertEquals(fragment.chatViewHolder.headerContainer, fragment.variableSnackbarPlugin.anchor)
        // A bot attending the chat, or a chat not attended, puts them back at the bottom.
        fragment.chat!!.isBotAttender = true
        fragment.updateQueueLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragment.variableSnackbarPlugin.anchor)
        // A status 1 chat with a manually set anchor also has its anchor cleared, so the rule
        // depends on the chat and not on the anchor's previous value.
        fragment.chat = SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 1, 1)
        fragment.variableSnackbarPlugin.setAnchor(fragment.chatViewHolder.headerContainer)
        fragment.updateQueueLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragment.variableSnackbarPlugin.anchor)
    }

    @Test
    fun attenderTypingShowsANoteWithTheirNameInBoldForAWhileOnlyForTheChatOnScreen() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-7", "chid-7", "visitor-1", 1000L, 2, 1).apply { attenderName = "Ann Lee" })
        val fragment = openChat()
        waitFor { fragment.chat != null }
        val banner = fragment.chatViewHolder.topLayout
        val note = fragment.chatViewHolder.messageView
        fun typing(chid: String, typing: Boolean, attender: String? = null) {
            // Typing events arrive as local broadcasts carrying the chat id, a typing flag and an
            // optional attender name.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(
                Intent("receivelivechat").putExtra("message", "typing").putExtra("chid", chid).putExtra("typing", typing).putExtra("attender", attender))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An event for another chat id leaves the banner hidden, so only the chat on screen
        // reacts.
        typing("chid-other", true)
        assertEquals(android.view.View.GONE, banner.visibility)
        typing("chid-7", true)
        waitFor { banner.visibility == android.view.View.VISIBLE && note.text.isNotEmpty() }
        assertEquals("Ann Lee is typing…", note.text.toString())
        val bold = (note.text as android.text.Spanned).getSpans(0, note.text.length, android.text.style.StyleSpan::class.java).single()
        // The bold span covers exactly the name: a seven-character name ends the span at 7.
        assertEquals(7, (note.text as android.text.Spanned).getSpanEnd(bold))
        // While shown, another word only changes the name.
        typing("chid-7", true, "  Bob   Stone ")
        waitFor { note.text.startsWith("Bob") }
        assertEquals("Bob Stone is typing…", note.text.toString())
        val renamed = (note.text as android.text.Spanned).getSpans(0, note.text.length, android.text.style.StyleSpan::class.java).single()
        assertEquals(0, (note.text as android.text.Spanned).getSpanStart(renamed))
        assertEquals(9, (note.text as android.text.Spanned).getSpanEnd(renamed))
        // Twenty spaces between two words also collapse to one, giving a seven-character name and
        // a span ending at 7.
        typing("chid-7", true, "Bob" + " ".repeat(20) + "Lee")
        waitFor { note.text.startsWith("Bob Lee") }
        assertEquals("Bob Lee is typing…", note.text.toString())
        val spaced = (note.text as android.text.Spanned).getSpans(0, note.text.length, android.text.style.StyleSpan::class.java).single()
        assertEquals(7, (note.text as android.text.Spanned).getSpanEnd(spaced))
        // After 4 s and its exit animation it hides.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4400))
        waitFor { banner.visibility == android.view.View.GONE }
        assertEquals(android.view.View.GONE, banner.visibility)
        // The banner hiding leaves the screen not scrolled to the end.
        assertFalse(fragment.isScrolledToEnd)
    }

    @Test
    fun aBotCardsImageOpensFullScreenTitledByItsMessageOnlyWhenItHasOne() {
        val fragment = openChat()
        val card = com.zoho.livechat.android.modules.messages.domain.entities.Message(
            com.zoho.livechat.android.modules.messages.domain.entities.Message.Meta(
                com.zoho.livechat.android.modules.messages.domain.entities.Message.DisplayCard("file:///cards/shoe.png"))).apply { content = "Our shoe" }
        // A card with an image link starts the full-screen viewer with that link as the intent
        // data and the message content as the title extra.
        fragment.openBotCardImage(card)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.zoho.livechat.android.ViewBotCardImageActivity::class.java.name, started.component!!.className)
        assertEquals(Uri.parse("file:///cards/shoe.png"), started.data)
        assertEquals("Our shoe", started.getStringExtra("title"))
        // The viewer shows it under its title.
        val viewer = Robolectric.buildActivity(com.zoho.livechat.android.ViewBotCardImageActivity::class.java, started).setup().get()
        assertEquals("Our shoe", (viewer.l0 as androidx.appcompat.widget.Toolbar).title)
        // A tap on the image hides the toolbar (MultiActionReceiver kind 10).
        viewer.image.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.INVISIBLE, viewer.l0.visibility)
        fragment.openBotCardImage(com.zoho.livechat.android.modules.messages.domain.entities.Message(
            com.zoho.livechat.android.modules.messages.domain.entities.Message.Meta(
                com.zoho.livechat.android.modules.messages.domain.entities.Message.DisplayCard(""))))
        // An empty image link starts no activity, so the queue of started activities stays empty.
        assertNull(shadowOf(fragment.requireActivity()).nextStartedActivity)
    }
}
