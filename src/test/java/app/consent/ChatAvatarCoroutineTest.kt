/*
 * Runs ChatAvatarCoroutine against a chat stored locally before each test. It checks where a
 * loaded picture is written and when the fallback handler is consulted. The fallback counts reads
 * of its action property, so fallbackReads records how often the coroutine turned to it. Each run
 * wraps a ChatExtrasData in a fresh holder and reads the image back from that holder once the
 * coroutine finishes.
 */
package app.consent

import actions.ActionHandler
import android.graphics.Bitmap
import app.chat.sync.ConversationSyncer
import app.conversation.ChatExtrasData
import app.entities.ConversationAttributesEntity
import app.support2.ChatCacheProvider
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.File
import kotlin.jvm.internal.K_2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Loading a chat's avatar into its attributes, and the agent fallback when it can't be loaded. */
@RunWith(RobolectricTestRunner::class)
class ChatAvatarCoroutineTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The attenderid "agent-1" is what the kept-chats check compares against in the fallback test.
     */
    private val chat = SalesIQChat("conv-1", "chid-1", "visitor-1", 1000L, 2, 0).apply { attenderid = "agent-1" }
    private var fallbackReads = 0
    private val fallback = object : ActionHandler {
        override val action: Any?
            get() = "fallback".also { fallbackReads++ }
    }

    @Before
    fun keepChat() {
        bf.z_2.a()
        // The init provider is set up before the chat is synced, so later lookups by "conv-1" and
        // "chid-1" find it.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(chat)
    }

    @After
    fun signOut() = bf.z_2.a()

    /**
     * Returns the holder rather than the extras, because callers read whatever the coroutine wrote
     * back into p.
     */
    private fun run(picture: String?, silent: Boolean): K_2 {
        val holder = K_2(0).apply { p = ChatExtrasData("Ann", null, picture) }
        runBlocking { ChatAvatarCoroutine(app, holder, chat, silent, fallback).run() }
        return holder
    }

    @Test
    fun theLoadedAvatarGoesIntoTheAttributesTheCacheAndTheConversation() {
        val file = File(app.cacheDir, "avatar.png")
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val image = (run("file://" + file.path, silent = false).p as ChatExtrasData).image!!
        // The stored image is a base64 PNG data URL rather than the original file URL.
        assertTrue(image.startsWith("data:image/png;base64,"))
        assertEquals(image, (ChatCacheProvider.getInstance().attributesById()["conv-1"] as ConversationAttributesEntity).displayPicture)
        // Reads the chat back by its chid to check that the same data URL was saved on the kept
        // conversation.
        val kept = runBlocking { ChatManager.conversationQueryHelper.value.fetchConversation("chid-1") }
        assertEquals(image, kept.data?.extras?.attributes?.image)
        assertEquals(0, fallbackReads)
    }

    @Test
    fun aFailedLoadFallsBackOnlyWhenNoAgentIsKnown() {
        // Points at a file that is never created, so every load of it fails.
        val missing = "file://" + File(app.cacheDir, "none.png").path
        // Silent, or with nothing to load: no fallback.
        run(missing, silent = true)
        run(null, silent = false)
        assertEquals(0, fallbackReads)
        // Not signed in: the fallback is read.
        assertEquals("file://" + File(app.cacheDir, "none.png").path, (run(missing, silent = false).p as ChatExtrasData).image)
        assertEquals(1, fallbackReads)
        // Signed in, and the kept chats know the agent: no fallback.
        bf.z_2.i(De.a_2.AppKey, "app-key")
        bf.z_2.i(De.a_2.AccessKey, "access-key")
        run(missing, silent = false)
        assertEquals(1, fallbackReads)
        // Switching to an agent id the kept chats do not know makes the next failed load read the
        // fallback again, raising the count to 2.
        chat.attenderid = "agent-unknown"
        run(missing, silent = false)
        assertEquals(2, fallbackReads)
    }
}
