/*
 * Checks what the chat screen does when it opens to carry out a trigger, both with a trigger
 * stored for the action and without one. Each test stores trigger JSON through keepTrigger, opens
 * the chat activity through open with the acknowledgement key and action type as extras, then
 * polls with waitFor until background work shows its effect. The chat listener and the
 * waiting-duration system property are process-wide, so clear resets both after every test and no
 * test may rely on them carrying over.
 */
package app.chat.ui

import android.content.Intent
import android.os.Looper
import app.chat.ChatListener
import app.triggers.dispatch.TriggerManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.android.tracking.UTSUtil
import model.TriggerAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A new chat opened to carry out its trigger ("initiate_trigger_api"), with or without a bot to wait for. */
@RunWith(RobolectricTestRunner::class)
class ChatTriggerTest {
    /**
     * Event names the first test's listener hears, in the order they arrive; the list is per test
     * instance, so it starts empty in each test.
     */
    private val events = mutableListOf<String>()

    @After
    fun clear() {
        // The listener is global; leaving it set would let later tests record events into a
        // finished test's list.
        ZohoSalesIQ.Chat.listener = null
        // Only the bot test sets this property; removing it gives later tests the default waiting
        // duration again.
        System.clearProperty("default_trigger_waiting_duration")
    }

    private fun keepTrigger(action: TriggerAction, json: String) {
        // The init provider is set up before the trigger store is touched; open repeats the call,
        // so either helper may run first.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // Clearing first makes the JSON written next the only trigger data for this action,
        // whatever an earlier test left behind.
        TriggerManager.clearTriggerData(action)
        TriggerManager.getRepository().preferences.write(mapOf("triggers.${action.key}" to json), true)
    }

    private fun open(key: String, action: String): ChatFragment {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("acknowledgement_key", key)
            .putExtra("initiate_trigger_api", true)
            .putExtra("action_type", action)
        // setup() takes the activity through create, start and resume, so the chat fragment is
        // already in its container when it is looked up.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
    }

    /**
     * Polls for up to 300 rounds: each advances the main looper's clock by 10 ms and runs the
     * tasks then due, then sleeps 10 ms of real time so background threads can progress. If the
     * condition never holds it returns without failing, and the assertion that follows reports the
     * failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aKeptTriggerIsCarriedOutAndWithoutOneTheScreenStartsANewChat() {
        // One trigger, id t-1, is stored for the Clicked action.
        keepTrigger(TriggerAction.Clicked, """[{"id": "t-1", "action": "chat_invite"}]""")
        val fragment = open("ack-1", "clicked")
        // The trigger id only becomes readable once the screen has carried out the stored trigger.
        waitFor { TriggerManager.getTriggerId(TriggerAction.Clicked) != null }
        assertEquals("t-1", TriggerManager.getTriggerId(TriggerAction.Clicked))
        // The acknowledgement key passed to open becomes the screen's conversation id.
        assertEquals("ack-1", fragment.conversationId)
        // No trigger is kept for landing on the app: the screen goes back to a new chat and the
        // app's chat listener hears of the error.
        ZohoSalesIQ.Chat.listener = object : ChatListener {
            override fun handleChatEvent(event: String, chat: SalesIQChat?) {
                events += event
            }

            override fun handleUnreadCount(count: Int) {}
        }
        // Nothing was stored for LandedOnApp, so this open takes the error path.
        val second = open("ack-2", "landed_on_app")
        // temp_chid marks the new, not yet created chat that the screen falls back to.
        waitFor { second.chid == "temp_chid" }
        assertEquals("temp_chid", second.chid)
        assertNull(second.conversationId)
        // Exactly one event is expected, so the error is reported once and nothing else reaches
        // the listener.
        assertEquals(listOf("CHAT_ERROR"), events)
        assertNull(TriggerManager.getTriggerId(TriggerAction.LandedOnApp))
    }

    @Test
    fun aBotsChatWaitsForTheBotThenCarriesOutTheTrigger() {
        // A 200 ms wait keeps the bot wait well within waitFor's reach of about 3 seconds of
        // looper time.
        System.setProperty("default_trigger_waiting_duration", "200")
        keepTrigger(TriggerAction.AccessedAnyPageOnApp, """[{"id": "t-2"}]""")
        // Marks chat ack-3 as waiting for bot bot-1, which makes the screen hold the trigger back.
        TriggerManager.cacheWaitingChatDetails(WaitingChatDetails("bot-1", "Zia", false, "ack-3", null), "ack-3")
        // The custom action is performed before the chat opens; the last assertions expect it to
        // be gone from bot-1's pending actions once the trigger runs.
        UTSUtil.performCustomAction("opened_pricing")
        val fragment = open("ack-3", "accessed_any_page_on_app")
        // While the screen waits for the bot, the input field is disabled and no trigger id has
        // been set yet.
        waitFor { !fragment.chatViewHolder.inputField.isEnabled }
        assertFalse(fragment.chatViewHolder.inputField.isEnabled)
        assertNull(TriggerManager.getTriggerId(TriggerAction.AccessedAnyPageOnApp))
        // Once the wait is over the trigger is carried out, the bot is told of the custom action
        // and the input is back.
        waitFor { fragment.chatViewHolder.inputField.isEnabled }
        assertEquals("t-2", TriggerManager.getTriggerId(TriggerAction.AccessedAnyPageOnApp))
        assertTrue(fragment.chatViewHolder.inputField.isEnabled)
        // The waiting details for ack-3 are dropped once the wait is over.
        assertNull(TriggerManager.getWaitingChatDetails("ack-3"))
        assertEquals(UTSUtil.ActionState.Delayed, UTSUtil.getBotTriggeredActionState("bot-1"))
        assertTrue(UTSUtil.getCustomActions("bot-1").isEmpty())
    }
}
