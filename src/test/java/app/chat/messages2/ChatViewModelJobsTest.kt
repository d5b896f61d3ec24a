/*
 * Exercises ChatViewModel's message jobs against the messages kept on the device: sending batches,
 * updating extras, cancelling transfers, syncs, replies, typing delays, brand status events,
 * mailing the transcript and starting a call. Before each test, keepChat keeps conversation conv-1
 * / chid-1 with an uploading m1 and a sent m2 and points the view model at it. Most jobs post work
 * to the main looper, so idle() runs that work before the asserts. UI events are collected on
 * Dispatchers.Main.immediate with CoroutineStart.UNDISPATCHED, so the collector is subscribed
 * before the call that emits.
 */
package app.chat.messages2

import android.os.Looper
import app.chat.sync.ConversationSyncer
import app.components.ChatFeature
import app.config.SystemConfig
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import entities.MessageExtrasType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import com.zoho.livechat.android.utils.LiveChatUtil
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The chat screen's message jobs, through ChatViewModel, on the messages kept on the device. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelJobsTest {
    /**
     * JUnit builds a new test instance for each test, so the repository and the view model are
     * fresh every time.
     */
    private val repository = MessagesRepository()
    private val viewModel = ChatViewModel()

    @Before
    fun keepChat() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", null, 1000L, 2, 0))
        repository.saveMessage(Message("chid-1", "m1", "photo", Message.e_2.Uploading, 1000L))
        repository.saveMessage(Message("chid-1", "m2", "text", Message.e_2.Sent, 2000L))
        // Pointed at the chat only after the chat and its two messages exist.
        viewModel.setAndRefreshCurrentConversationData("conv-1", "chid-1")
    }

    /**
     * Runs the tasks already queued on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aBatchGoesAsOneOrNotAtAllWhenOneOfItWasDelivered() {
        kotlinx.coroutines.runBlocking {
            // The first batch, m6 and m7, holds nothing already sent, so both are saved as Sending
            // under chid-1 though built with a null chat id. The second batch holds m2, which is
            // already Sent, so none of it is saved and m8 stays absent.
            viewModel.sendAllMessagesAsSingle("conv-1", "chid-1", "v-1", listOf(Message(null, "m6", "a", Message.e_2.Failure, 6L), Message(null, "m7", "b", Message.e_2.Failure, 7L)))
            viewModel.sendAllMessagesAsSingle("conv-1", "chid-1", "v-1", listOf(Message(null, "m8", "c", Message.e_2.Failure, 8L), Message(null, "m2", "text", Message.e_2.Failure, 2000L)))
        }
        assertEquals(listOf(Message.e_2.Sending, Message.e_2.Sending), listOf("m6", "m7").map { repository.getMessage("chid-1", it)!!.status })
        assertNull(repository.getMessage("chid-1", "m8"))
    }

    @Test
    fun extrasTransfersAndTheTopOfTheTranscript() {
        viewModel.updateMessageExtras("m1", Message.Extras("/cover.png", "cover.png", 10L, 5000L, null, MessageExtrasType.entries.first()))
        // A null message id reaches the chat's transfers as a whole rather than one message, as
        // the asserts on m1 and m2 below show.
        viewModel.cancelMessageTransfer("chid-1", null)
        // Sets isAllMessagesReceivedFromTop in messagesSyncDataStateFlow, read after idle.
        viewModel.updateTopSyncCompletion()
        idle()
        val photo = repository.getMessage("chid-1", "m1")!!
        assertEquals(5000L, photo.extras!!.duration)
        // Only the message still uploading fails; the sent one stays sent.
        assertEquals(Message.e_2.Failure, photo.status)
        assertEquals(Message.e_2.Sent, repository.getMessage("chid-1", "m2")!!.status)
        assertEquals(true, viewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop)
    }

    @Test
    fun aSyncMovesTheConversationsMessagesAndATakenBackMessageEndsItsReply() {
        // m3 is saved under the conversation id conv-1 instead of a chat id, with the oldest time
        // of all, 500.
        repository.saveMessage(Message("conv-1", "m3", "before the chat", Message.e_2.Sent, 500L))
        viewModel.refreshChatMessages("conv-1", "chid-1")
        idle()
        // After the refresh, m3 belongs to chid-1 and comes last, since the list runs newest
        // first: m2 at 2000, m1 at 1000, m3 at 500.
        assertEquals(listOf("text", "photo", "before the chat"), repository.getMessages("chid-1").map { it.content })
        viewModel.setReplyMessage(repository.getMessage("chid-1", "m2"))
        // Resetting the edit of the very message being replied to removes it from the store and
        // also clears replyMessageUId.
        viewModel.resetMessageEdit("chid-1", "m2")
        idle()
        assertNull(repository.getMessage("chid-1", "m2"))
        assertNull(viewModel.replyMessageUId.value)
    }

    @Test
    fun theBrandStatusFollowsTheChatSettingAndDebugNotesAreLogged() {
        val events = mutableListOf<ChatUiEvent>()
        // take(2) ends the collection after the two expected events, one for each syncBrandStatus
        // call.
        val collecting = GlobalScope.launch(Dispatchers.Main.immediate, CoroutineStart.UNDISPATCHED) { viewModel.uiEvents.take(2).toList(events) }
        viewModel.syncBrandStatus("reopen")
        // The override turns the chat setting off for the second call only; finally removes it and
        // stops the collector even if the call throws.
        SystemConfig.overrides["enabled"] = "false"
        try {
            viewModel.syncBrandStatus("reopen")
            idle()
        } finally {
            SystemConfig.overrides.remove("enabled")
            collecting.cancel()
        }
        assertEquals(listOf(BrandStatusSynced(ChatFeature.Chat, true, "reopen"), BrandStatusSynced(ChatFeature.Chat, false, "reopen")), events)
        viewModel.logDebugInfo(app.debug.DebugInfo(mapOf("type" to "bot_timeout")))
        idle()
        // logDebugInfo writes the map to the log as a LogDebugRequest, which ShadowLog captures.
        assertEquals(true, ShadowLog.getLogs().any { it.msg == "debug_info: LogDebugRequest(type=bot_timeout)" })
    }

    @Test
    fun aReplyKeepsItsTargetAndMessagesShowAsTypedInTurn() {
        viewModel.setReplyMessage(repository.getMessage("chid-1", "m2"))
        // With m2 set as the reply target, syncing m3 with true stores m3's replyTo as m2 and
        // moves the chat's lastmsgtime to m3's 3000.
        viewModel.syncMessage(Message("chid-1", "m3", "answer", Message.e_2.Sent, 3000L), true)
        idle()
        assertEquals("text", repository.getMessage("chid-1", "m3")!!.replyTo!!.content)
        assertEquals(3000L, LiveChatUtil.getChat("chid-1")!!.lastmsgtime)
        val slow = Message("chid-1", "m4", "hello", Message.e_2.Sent, 4000L)
        slow.meta = Message.Meta(Message.DisplayCard("")).apply { typingDelay = 2L }
        // Trace of isRead: right after addMessages, m4 is true and m5 null; after 2 more seconds
        // of looper time m4 is null and m5 true; after 1 second more m5 is null too.
        viewModel.addMessages(listOf(slow, Message("chid-1", "m5", "again", Message.e_2.Sent, 5000L)), 1L)
        idle()
        assertEquals(listOf(true, null), listOf("m4", "m5").map { repository.getMessage("chid-1", it)!!.isRead })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(null, true), listOf("m4", "m5").map { repository.getMessage("chid-1", it)!!.isRead })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(repository.getMessage("chid-1", "m5")!!.isRead)
    }

    @Test
    fun theTranscriptOfTheVisitorsChatGoesToTheMailApp() {
        ConversationSyncer.syncConversation(SalesIQChat("conv-2", "chid-2", "v-2", 1000L, 2, 0))
        repository.saveMessage(Message("chid-2", "a", "first", Message.e_2.Sent, 1L))
        repository.saveMessage(Message("chid-2", "b", "second", Message.e_2.Sent, 2L))
        val events = mutableListOf<ChatUiEvent>()
        // No take here, so the collector runs until cancel below.
        val collecting = GlobalScope.launch(Dispatchers.Main.immediate, CoroutineStart.UNDISPATCHED) { viewModel.uiEvents.toList(events) }
        viewModel.mailTranscript("v-2")
        // Up to 100 rounds of a 10 ms sleep plus idle until some activity is started; the !! fails
        // the test if none is.
        val chooser = (1..100).firstNotNullOfOrNull {
            Thread.sleep(10)
            idle()
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        }!!
        collecting.cancel()
        // The started activity is a chooser that carries the mail intent in EXTRA_INTENT; its
        // EXTRA_TEXT joins a and b oldest first with a newline.
        val mail = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals("first\nsecond", mail.getStringExtra(android.content.Intent.EXTRA_TEXT))
        assertEquals("The transcript will be sent to your email.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("MailTranscriptResult(isSuccess=true, error=null)"), events.map { it.toString() })
    }

    @Test
    fun aCallOfTheAttenderNeedsTheVisitorsNameAndIsKeptAsJustStarted() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // chid-9 has visitor id v-9 and an attender name, unlike chid-1.
        ConversationSyncer.syncConversation(SalesIQChat("conv-9", "chid-9", "v-9", 1000L, 2, 0).apply { attenderName = "Operator" })
        // The visitor name is removed before the calls and again in finally, so it does not carry
        // into other tests.
        app.chat2.PreferenceAccessor.removePreference(app.keys.ChatComponentKey.VisitorName)
        try {
            // No visitor id, then no name of the visitor's own: no call.
            kotlinx.coroutines.runBlocking {
                initiateCallCoroutine(LiveChatUtil.getChat("chid-1")!!, context, viewModel)
                initiateCallCoroutine(LiveChatUtil.getChat("chid-9")!!, context, viewModel)
            }
            assertNull(LiveChatUtil.getChat("chid-9")!!.media)
            app.chat2.PreferenceAccessor.putString(app.keys.ChatComponentKey.VisitorName, "Ann").save(true)
            // With the name stored, the call on chid-9 gives it media with status INITIATED and a
            // chatLastInitiatedTime, while chid-1 still has no media.
            kotlinx.coroutines.runBlocking { initiateCallCoroutine(LiveChatUtil.getChat("chid-9")!!, context, viewModel) }
            val call = LiveChatUtil.getChat("chid-9")!!
            assertEquals(SalesIQChat.Media.Status.INITIATED, call.media!!.status)
            assertEquals(true, call.chatLastInitiatedTime != null)
            assertNull(LiveChatUtil.getChat("chid-1")!!.media)
        } finally {
            app.chat2.PreferenceAccessor.removePreference(app.keys.ChatComponentKey.VisitorName)
        }
    }
}
