/*
 * TtlTimers keeps expiry timers and chat timers in maps keyed by chat id. expireLater sets up an
 * expiry timer off the main thread, only for a chat with a waiting timer start time, lasting the
 * waiting_time config in seconds. When the timer ends on the main looper it removes its own entry.
 * If the chat's status counts as ended, it also deletes the chat and sends CHAT_EXPIRY to the chat
 * listener. Stopping or cancelling a timer removes it before it can fire.
 */
package app.torvato

import android.os.Looper
import app.chat.ChatListener
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chats' TTL timers: a waiting chat expires when its waiting time runs out, if it has ended. */
@RunWith(RobolectricTestRunner::class)
class TtlTimersTest {
    /**
     * Records each event together with the chat's chid, so a test can check that exactly one
     * CHAT_EXPIRY arrived.
     */
    private val events = mutableListOf<Pair<String, String?>>()
    private val listener = object : ChatListener {
        override fun handleChatEvent(event: String, chat: SalesIQChat?) {
            events.add(event to chat?.chid)
        }

        override fun handleUnreadCount(count: Int) {}
    }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // Sets a 60 second waiting time, which the tests pass by idling the main looper for 61
        // seconds.
        SystemConfig.overrides["waiting_time"] = "60"
        ZohoSalesIQ.Chat.listener = listener
    }

    @After
    fun tearDown() {
        // The listener, the overrides and both timer maps are process-wide, so each test clears
        // them for the next one.
        ZohoSalesIQ.Chat.listener = null
        SystemConfig.overrides.clear()
        TtlTimers.getExpiryTimers().clear()
        TtlTimers.getChatTimers().clear()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Timers are set up on a background thread and end on the main looper, so each round both
        // idles the looper and sleeps, giving up after 5 seconds.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun keptChat(chid: String, status: Int): SalesIQChat {
        // The chat starts its waiting time now and is stored, so LiveChatUtil.getChat can find it.
        val chat = SalesIQChat("conv-$chid", chid, "visitor-1", 1000L, status, 0)
        chat.waitingTimerStartTime = System.currentTimeMillis()
        ConversationSyncer.syncConversation(chat)
        return chat
    }

    @Test
    fun anEndedChatIsClearedWhenItsWaitingTimeRunsOut() {
        val chat = keptChat("ttl-1", 5)
        TtlTimers.expireLater(chat)
        waitFor { TtlTimers.getExpiryTimers().containsKey("ttl-1") }
        // Still within the waiting time: the chat is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertNotNull(LiveChatUtil.getChat("ttl-1"))
        // 30 + 31 = 61 seconds, which passes the 60 second waiting time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor { LiveChatUtil.getChat("ttl-1") == null }
        assertEquals(listOf("CHAT_EXPIRY" to "ttl-1"), events)
        assertFalse(TtlTimers.getExpiryTimers().containsKey("ttl-1"))
    }

    @Test
    fun aChatStillWaitingIsKeptWhenItsTimerEnds() {
        // Status 1 is not treated as ended, so this chat survives its timer.
        val chat = keptChat("ttl-2", 1)
        TtlTimers.expireLater(chat)
        waitFor { TtlTimers.getExpiryTimers().containsKey("ttl-2") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitFor { !TtlTimers.getExpiryTimers().containsKey("ttl-2") }
        assertNotNull(LiveChatUtil.getChat("ttl-2"))
        assertTrue(events.isEmpty())
    }

    @Test
    fun aChatThatDoesNotWaitGetsNoTimer() {
        val chat = SalesIQChat("conv-ttl-3", "ttl-3", "visitor-1", 1000L, 5, 0)
        TtlTimers.expireLater(chat)
        // No timer is expected, so the test sleeps and idles once to let any background set-up
        // run.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(TtlTimers.getExpiryTimers().containsKey("ttl-3"))
    }

    @Test
    fun stoppedTimersNeverExpireTheirChats() {
        val first = keptChat("ttl-4", 6)
        val second = keptChat("ttl-5", 6)
        TtlTimers.expireLater(first)
        TtlTimers.expireLater(second)
        waitFor { TtlTimers.getExpiryTimers().keys.containsAll(listOf("ttl-4", "ttl-5")) }
        // stopTtlTimer clears one chat's timer, and cancelAllTimers below then clears the rest.
        TtlTimers.stopTtlTimer(first)
        waitFor { !TtlTimers.getExpiryTimers().containsKey("ttl-4") }
        TtlTimers.cancelAllTimers()
        waitFor { TtlTimers.getExpiryTimers().isEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertNotNull(LiveChatUtil.getChat("ttl-4"))
        assertNotNull(LiveChatUtil.getChat("ttl-5"))
        assertTrue(events.isEmpty())
    }

    @Test
    fun expireNowClearsAnEndedChatAtOnce() {
        val chat = keptChat("ttl-6", 7)
        // There is no waiting time here: the ended chat is deleted and reported at once.
        TtlTimers.expireNow(chat)
        waitFor { LiveChatUtil.getChat("ttl-6") == null }
        assertEquals(listOf("CHAT_EXPIRY" to "ttl-6"), events)
        assertNull(TtlTimers.getExpiryTimers()["ttl-6"])
    }

    @Test
    fun aChatTimerEndsWithAVisitorSyncOrIsCancelled() {
        val waiting = keptChat("chat-1", 1)
        // The TorvaToTask listener of kind 1 runs when this 1000 ms timer ends.
        val timer = app.chat.feedback.PendingTimeoutTimer("chat-1", 1000L)
        timer.listeners.add(TorvaToTask(waiting, 1))
        TtlTimers.getChatTimers()["chat-1"] = timer
        timer.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(TtlTimers.getChatTimers().containsKey("chat-1"))
        // The visitor's chats are saved again; the waiting chat stays kept.
        waitFor { !LiveChatUtil.isBusy() }
        assertNotNull(LiveChatUtil.getChat("chat-1"))

        val other = keptChat("chat-2", 1)
        val pending = app.chat.feedback.PendingTimeoutTimer("chat-2", 1000L)
        var fired = false
        pending.listeners.add(app.listeners.ActionListener { fired = true })
        TtlTimers.getChatTimers()["chat-2"] = pending
        pending.start()
        // Cancelling before the looper runs removes chat-2's timer, and idling past its 1000 ms
        // shows that its listener never fires.
        TtlTimers.cancelChatTimer(other)
        waitFor { !TtlTimers.getChatTimers().containsKey("chat-2") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(fired)
    }
}
