/*
 * Stores five chats through the conversation syncer, with the init provider set up by Robolectric,
 * then reads back which chat ids count as open and which count as connected.
 */
package app.launcher

import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launcher's chat id suppliers, over the chats the widget keeps. */
@RunWith(RobolectricTestRunner::class)
class ChatIdsProviderTest {
    @Test
    fun openChatsAreWaitingAttendedOrOnHoldAndConnectedOnesAttendedTextChatsOnly() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // status 1 waiting, 2 attended, 4 closed, 5 on hold; type 0 a text chat, 1 a call
        listOf(
            SalesIQChat("c1", "v", 1L, 1, 0), SalesIQChat("c2", "v", 2L, 2, 0),
            SalesIQChat("c3", "v", 3L, 4, 0), SalesIQChat("c4", "v", 4L, 5, 0),
            SalesIQChat("c5", "v", 5L, 2, 1)
        ).forEach(ConversationSyncer::syncConversation)
        // Open takes statuses 1, 2 and 5 among text chats only, so c3 (closed) and c5 (a call)
        // drop out. The ids are compared as a set, so their order is not checked.
        assertEquals(setOf("c1", "c2", "c4"), OpenChatIdsProvider()!!.toSet())
        // Connected needs both status 2 and type 0; c5 is attended but is a call, which leaves c2
        // alone.
        assertEquals(listOf("c2"), ConnectedChatIdsProvider())
    }
}
