/*
 * Each check builds a new ChatViewModel, collects its uiEvents for a MultipleChatRestricted event,
 * triggers checkMultipleChatRestriction and returns the event's isRestricted.
 * SystemConfig.overrides changes the allow_multiple_live_chat setting for one case and is cleared
 * after every test, so the change does not carry over.
 */
package app.chat.messages

import app.chat.messages2.MultipleChatRestricted
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The chat screen is told whether the visitor may start another chat. */
@RunWith(RobolectricTestRunner::class)
class MultipleChatRestrictionTest {
    @After
    fun tearDown() {
        SystemConfig.overrides.clear()
    }

    private fun restriction(): Boolean {
        val viewModel = ChatViewModel()
        val told = mutableListOf<MultipleChatRestricted>()
        // An Unconfined launch starts collecting on the calling thread at once, so the collector
        // is subscribed before the check can send.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            viewModel.uiEvents.collect { if (it is MultipleChatRestricted) told.add(it) }
        }
        viewModel.checkMultipleChatRestriction()
        // The check runs off the main thread; the event is sent from the main thread after it.
        val end = System.currentTimeMillis() + 5000
        while (told.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()
        // single() fails when no event arrived within the 5000 ms, or when more than one did.
        return told.single().isRestricted
    }

    @Test
    fun anOpenChatRestrictsOnlyWhenOneChatIsAllowed() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0))
        // With one open chat and no override, the visitor is not restricted; setting the override
        // to false makes the same chat restrict.
        assertEquals(false, restriction())
        SystemConfig.overrides["allow_multiple_live_chat"] = "false"
        assertEquals(true, restriction())
    }
}
