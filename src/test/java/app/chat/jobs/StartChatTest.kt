/*
 * Calls ChatManager.startChat from a plain Robolectric activity. It checks either the intent that
 * opens ChatActivity or the error the callbacks receive. The callback registry, the pending starts
 * and the config overrides are all static, so teardown clears every key and override a test
 * touches. Started activities are read from the activity's shadow, and told collects whatever
 * caller receives.
 */
package app.chat.jobs

import android.app.Activity
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ChatError2
import result.ChatResult

/** Starting a chat from an activity: the chat screen opens, or the callers are told why not. */
@RunWith(RobolectricTestRunner::class)
class StartChatTest {
    private val told = mutableListOf<ChatResult>()
    private val caller = callback.ChatResultCallback { told.add(it) }
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // setup() brings the activity to the resumed state before startChat is given it.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        SystemConfig.overrides.clear()
        listOf("ack-1", "ack-2", "chid-7", "conv-7").forEach { ChatManager.clearPendingStart(it) }
    }

    @Test
    fun aNewChatOpensTheChatScreenWithTheQuestion() = runBlocking {
        // A new chat opens the screen with the question and the key as extras. caller is kept as
        // the success callback under ack-1 and is not called yet.
        ChatManager.startChat(activity, "ack-1", "ack-1", "Where is my order?", null, caller, null)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        assertEquals("Where is my order?", intent.getStringExtra("question"))
        assertEquals("ack-1", intent.getStringExtra("chid"))
        // The caller now waits for the chat's result under the key.
        assertTrue(ChatManager.successCallbacks()["ack-1"] === caller)
        assertTrue(told.isEmpty())
    }

    @Test
    fun aClosedChatIsReopenedOnlyWhenTheSettingsAllowIt() = runBlocking {
        // The stored chat is the one this test treats as closed, so a plain start on it is
        // refused.
        ConversationSyncer.syncConversation(SalesIQChat("conv-7", "chid-7", "visitor-7", 1000L, 4, 0))
        ChatManager.startChat(activity, "chid-7", "chid-7", "again", null, caller, null)
        // Without allow_chat_reopen, the caller hears REOPEN_DISABLED and no screen opens.
        assertEquals(ChatError2.REOPEN_DISABLED, told.single().error())
        assertNull(shadowOf(activity).nextStartedActivity)

        SystemConfig.overrides["allow_chat_reopen"] = "true"
        // With the setting on, the same call opens the screen with should_reopen_chat set and the
        // chat's conversation id as acknowledgement key. caller then waits under conv-7 rather
        // than chid-7.
        ChatManager.startChat(activity, "chid-7", "chid-7", "again", null, caller, null)
        val intent = shadowOf(activity).nextStartedActivity
        assertTrue(intent.getBooleanExtra("should_reopen_chat", false))
        assertEquals("conv-7", intent.getStringExtra("acknowledgement_key"))
        assertTrue(ChatManager.successCallbacks()["conv-7"] === caller)
    }

    @Test
    fun withoutAnActivityBothCallersHearNoActivity() = runBlocking {
        val other = mutableListOf<ChatResult>()
        // With a null activity the start fails at once, and both the success and failure callbacks
        // get NO_ACTIVITY.
        ChatManager.startChat(null, "ack-2", "ack-2", "hi", null, caller, { other.add(it) })
        assertEquals(ChatError2.NO_ACTIVITY, told.single().error())
        assertEquals(ChatError2.NO_ACTIVITY, other.single().error())
    }
}
