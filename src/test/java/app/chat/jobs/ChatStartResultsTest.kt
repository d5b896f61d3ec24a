/*
 * Exercises the chat manager's shared registry. It holds success and failure callbacks keyed by a
 * start key, plus a set of pending keys, and this state outlives a single test. Setup registers
 * the init provider, stores one conversation and waits on ack-1 with one collecting callback per
 * side. Teardown clears every key a test may use, so the next test starts empty. Each test then
 * resolves, fails or looks up a start and checks what each list received.
 */
package app.chat.jobs

import app.chat.sync.ConversationSyncer
import app.conversation.ChatInfo
import app.notify.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import result.ChatError2
import result.ChatResult

/** How the chat core answers the callers waiting on a chat's start. */
@RunWith(RobolectricTestRunner::class)
class ChatStartResultsTest {
    /**
     * toApp gathers what the success callback receives and toVisitor what the failure callback
     * receives. On success, each gets a different form of the same chat.
     */
    private val toApp = mutableListOf<ChatResult>()
    private val toVisitor = mutableListOf<ChatResult>()

    @Before
    fun waitOnAStart() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0))
        ChatManager.pendingChatIds().add("ack-1")
        ChatManager.successCallbacks()["ack-1"] = callback.ChatResultCallback { toApp.add(it) }
        ChatManager.failureCallbacks()["ack-1"] = callback.ChatResultCallback { toVisitor.add(it) }
    }

    @After
    fun forgetTheStarts() {
        // ack-1, chid-1 and w-1 cover every key the tests register, which matters because the
        // registry is static.
        listOf("ack-1", "chid-1", "w-1").forEach { ChatManager.clearPendingStart(it) }
    }

    @Test
    fun aStartedChatReachesBothCallersInTheirFormsOnce() {
        val chat = ConversationSyncer.findChat("CHATID", "chid-1")
        // The supplied error is CHAT_EXISTS, but a chat is present, so both callers get data. One
        // is a ChatInfo built from chat id, conversation id, visitor id and status; the other is a
        // VisitorChat.
        ChatManager.resolveChatCallbacks("ack-1", chat, ChatResult(null, ChatError2.CHAT_EXISTS))
        assertEquals(ChatInfo("chid-1", "conv-1", "visitor-1", 2), toApp.single().data())
        assertEquals("chid-1", (toVisitor.single().data() as VisitorChat).chatId)
        ChatManager.resolveChatCallbacks("ack-1", null, ChatResult(null, ChatError2.UNKNOWN))
        // Both callers were forgotten after their answer.
        assertEquals(listOf(1, 1), listOf(toApp.size, toVisitor.size))
    }

    @Test
    fun aFailedStartGivesTheHoldersErrorOrDefault() {
        // With no chat and no error in the holder, both callers fall back to DEFAULT.
        ChatManager.resolveChatCallbacks("ack-1", null, ChatResult(null, null))
        assertEquals(ChatError2.DEFAULT, toApp.single().error())
        assertEquals(ChatError2.DEFAULT, toVisitor.single().error())
    }

    @Test
    fun errorsReachEveryCallerPresentAndEndTheStart() {
        // Only the failure callback is passed, so only toVisitor hears NO_ACTIVITY, yet the
        // pending key is still removed.
        ChatManager.notifyStartErrors("ack-1", ChatError2.NO_ACTIVITY, null, ChatManager.failureCallbacks()["ack-1"])
        assertEquals(ChatError2.NO_ACTIVITY, toVisitor.single().error())
        assertTrue(toApp.isEmpty())
        assertFalse(ChatManager.pendingChatIds().contains("ack-1"))
        assertFalse(ChatManager.notifyChatError(null, ChatError2.UNKNOWN))
    }

    @Test
    fun theVisitorIsToldOfAKeptChatOrUnknownOnTheMainThread() {
        val told = mutableListOf<ChatResult>()
        // Unconfined runs the lookups on the test thread until they suspend. Because results are
        // posted to the main thread, the loop idles the main looper until the job completes.
        val lookups = CoroutineScope(Dispatchers.Unconfined).launch {
            ChatManager.lookupVisitorChat("chid-1", { told.add(it) })
            ChatManager.lookupVisitorChat("conv-9", { told.add(it) })
        }
        while (!lookups.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // chid-1 is stored and comes back with conversation id conv-1. conv-9 is not stored and
        // yields UNKNOWN.
        assertEquals("conv-1", (told[0].data() as VisitorChat).conversationId)
        assertEquals(ChatError2.UNKNOWN, told[1].error())
    }

    @Test
    fun aWaitingStartEndsWithTheKeptChatOrNotFound() = runBlocking {
        // ack-1 names no stored chat, so both waiting callers get NOT_FOUND.
        ChatManager.deliverKeptChat("ack-1")
        assertEquals(ChatError2.NOT_FOUND, toApp.single().error())
        assertEquals(ChatError2.NOT_FOUND, toVisitor.single().error())
        ChatManager.successCallbacks()["chid-1"] = callback.ChatResultCallback { toApp.add(it) }
        // chid-1 is a stored chat, so the newly registered success callback gets the SalesIQChat
        // itself as toApp's second entry.
        ChatManager.deliverKeptChat("chid-1")
        assertEquals("conv-1", (toApp[1].data() as SalesIQChat).convID)
        ChatManager.failureCallbacks()["w-1"] = callback.ChatResultCallback { toVisitor.add(it) }
        // failWaitingChat hands its error straight to the failure callback registered under w-1.
        ChatManager.failWaitingChat("w-1", ChatError2.TRIGGER_TIMEOUT)
        assertEquals(ChatError2.TRIGGER_TIMEOUT, toVisitor[1].error())
    }
}
