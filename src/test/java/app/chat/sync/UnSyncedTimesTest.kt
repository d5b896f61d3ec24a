/*
 * Checks the jobs that add and remove a chat's unsynced times in ConversationsLocalDataSource.
 * Each time is kept once, in the order added. Removal drops the listed times and passes over any
 * that are not held. A chat that was never kept, or has been deleted, holds no times. keepChat
 * sets up the provider and keeps chid-1 through ConversationSyncer before each test.
 */
package app.chat.sync

import app.consent.ChatManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The conversations provider of the manifest, as the chat's sync jobs keep unsynced times in it. */
@RunWith(RobolectricTestRunner::class)
class UnSyncedTimesTest {
    private val dataSource = ConversationsLocalDataSource.getInstance()

    @Before
    fun keepChat() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0))
    }

    /**
     * Reads the data of getUnSyncedTimeList for the chat.
     */
    private fun times(chatId: String) = dataSource.getUnSyncedTimeList(chatId).data

    @Test
    fun syncJobsAddAndRemoveTheChatsUnsyncedTimesOnce() = runBlocking {
        AddUnSyncedTimeJob(dataSource, "chid-1", 5L).execute()
        AddUnSyncedTimeJob(dataSource, "chid-1", 7L).execute()
        // Adding 5 a second time still leaves [5, 7]: a time already held is not added again.
        AddUnSyncedTimeJob(dataSource, "chid-1", 5L).execute()
        assertEquals(listOf(5L, 7L), times("chid-1"))
        RemoveUnSyncedTimeJob(dataSource, "chid-1", 5L).execute()
        assertEquals(listOf(7L), times("chid-1"))
        // 9 was never added; removing it together with 7 leaves the list empty.
        RemoveUnSyncedTimesJob(dataSource, "chid-1", listOf(7L, 9L)).execute()
        assertEquals(emptyList<Long>(), times("chid-1"))
    }

    @Test
    fun aChatNotKeptOrDeletedHoldsNoTimes() = runBlocking {
        // chid-unknown was never kept, so the add stores nothing for it.
        AddUnSyncedTimeJob(dataSource, "chid-unknown", 5L).execute()
        assertEquals(emptyList<Long>(), times("chid-unknown"))
        AddUnSyncedTimeJob(dataSource, "chid-1", 5L).execute()
        // Deleting the chat entry drops its times too, and findChat by CHATID no longer finds the
        // chat.
        ChatManager.chatModule.value.deleteChatEntry("chid-1")
        assertEquals(emptyList<Long>(), times("chid-1"))
        assertEquals(null, ConversationSyncer.findChat("CHATID", "chid-1"))
    }
}
