/*
 * Checks which screen the widget's link listener opens for each action code. click runs the
 * listener on a bare view and returns the next activity the application was asked to start, or
 * null when none was started. Codes 0 and 1 open the same web address, code 2 starts nothing, and
 * code 3 opens the chat screen on the latest open chat. The chat test syncs three conversations
 * with different times and states so the choice among them is visible.
 */
package app.chat.ui

import android.content.Intent
import android.view.View
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The widget's links: the product's site, or the visitor's chat. */
@RunWith(RobolectricTestRunner::class)
class LinkClickListenerTest {
    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        // Config overrides are shared by all tests; clearing them keeps widget_interaction_trigger
        // from reaching the next one.
        SystemConfig.overrides.clear()
    }

    private fun click(action: Int): Intent? {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        LinkClickListener(action).onClick(View(app))
        // nextStartedActivity hands out each started intent only once, so each click has to be
        // read right after it happens.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theChatLinkOpensTheChatScreenOnTheLatestOpenChat() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // The three chats differ in time (1000, 5000, 9000) and in their fifth constructor value
        // (2, 1, 4); chid-new is expected even though chid-end is newer.
        ConversationSyncer.syncConversation(SalesIQChat("conv-old", "chid-old", "v", 1000L, 2, 0))
        ConversationSyncer.syncConversation(SalesIQChat("conv-new", "chid-new", "v", 5000L, 1, 0))
        ConversationSyncer.syncConversation(SalesIQChat("conv-end", "chid-end", "v", 9000L, 4, 0))
        // With this override on, the started intent carries is_widget_interaction set to true.
        SystemConfig.overrides["widget_interaction_trigger"] = "true"
        val intent = click(3)!!
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        assertEquals("chid-new", intent.getStringExtra("chid"))
        assertTrue(intent.getBooleanExtra("is_widget_interaction", false))
        // Building the activity from the same intent checks that the chat screen honours the chid
        // extra.
        val fragment = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        assertEquals("chid-new", fragment.chid)
    }

    @Test
    fun theSiteLinksOpenTheSiteAndTheThirdDoesNothing() {
        assertEquals("https://mobilisten.io/", click(0)!!.dataString)
        assertEquals("https://mobilisten.io/", click(1)!!.dataString)
        // Code 2 starts no activity at all, so click returns null.
        assertNull(click(2))
    }
}
