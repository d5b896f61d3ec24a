/*
 * Checks which ServiceFactory providers hand back a shared instance and which build a new object
 * per call. It then exercises the ConversationQueryHelper from defaultProvider against a locally
 * stored chat. Passing extras to fetchConversation updates the stored chat, and omitting them
 * returns what is stored. An unknown id yields a failed result whose error names that id.
 */
package app.consent

import app.chat.sync.ConversationSyncer
import app.util.ChatSessionStore
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import conversation.fields.ConversationQueryHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository

/** The consent steps' provider, as it hands out the chat SDK's singletons and helpers. */
@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {

    @Test
    fun providersShareTheSdkSingletonsAndTheQueryHelperKeepsExtras() = runBlocking {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val repository = ServiceFactory.pagesProvider() as ChatRepository
        // Repeated calls give the same repository, which is also the one
        // ChatManager.chatRepository holds.
        assertSame(repository, ServiceFactory.pagesProvider())
        assertSame(ChatManager.chatRepository.value, repository)
        assertSame(ChatSessionStore.getInstance(ChatManager.application()), ServiceFactory.sessionProvider())
        // listProvider builds a new object on every call.
        assertNotSame(ServiceFactory.listProvider(), ServiceFactory.listProvider())

        // Stores a chat under chid "chid-1" so the fetches below find it.
        ConversationSyncer.syncConversation(SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0))
        val helper = ServiceFactory.defaultProvider() as ConversationQueryHelper
        val image = SalesIQChat.Extras.Attributes().apply { image = "avatar-key" }
        val updated = helper.fetchConversation("chid-1", extras = SalesIQChat.Extras(image))
        assertEquals("avatar-key", updated.data?.extras?.attributes?.image)
        // A later fetch without extras gives the chat with the extras kept before.
        assertEquals("avatar-key", helper.fetchConversation("chid-1").data?.extras?.attributes?.image)

        val missing = helper.fetchConversation("chid-unknown")
        assertFalse(missing.isSuccess())
        // The failure message includes the requested id. orEmpty turns a missing message into "",
        // so the check fails rather than throws.
        assertTrue(missing.error?.message.orEmpty().contains("chid-unknown"))
    }
}
