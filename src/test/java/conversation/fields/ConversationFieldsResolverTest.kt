/*
 * Checks the display and secret field resolvers against a registered conversation data provider. A
 * provider may answer at once or, when its immediate answer is null, through a callback that can
 * fire on another thread. The resolvers turn a missing provider, a thrown exception or a non-map
 * answer into null data. The registry and the timeout table are global, so reset undoes each test.
 */
package conversation.fields

import app.config.TimeoutConfig
import app.conversation.ChatInfo
import app.provider.DataProviderRegistry
import app.timeout.TimeoutType
import com.zoho.livechat.android.modules.conversations.providers.DataProviderCallback
import com.zoho.livechat.android.modules.conversations.providers.LanlaNixConversationDataProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's conversation data provider, asked for display and secret fields by the widget. */
@RunWith(RobolectricTestRunner::class)
class ConversationFieldsResolverTest {
    private val chat = ChatInfo("chid-1", "conv-1", "visitor-1", 2)

    /** Answers from the given functions; a null "now" answer sends the widget to the callback path. */
    private class Provider(
        val now: (ChatInfo) -> Any? = { null },
        val later: (ChatInfo, DataProviderCallback) -> Unit = { _, _ -> }
    ) : LanlaNixConversationDataProvider {
        override fun getDisplayFields(conversation: ChatInfo) = now(conversation)
        override fun getDisplayFields(conversation: ChatInfo, callback: DataProviderCallback) = later(conversation, callback)
        override fun getSecretFields(conversation: ChatInfo) = now(conversation)
        override fun getSecretFields(conversation: ChatInfo, callback: DataProviderCallback) = later(conversation, callback)
    }

    /**
     * Both globals are restored after every test: the provider is cleared, and the short timeouts
     * are written back over any timeout a test changed.
     */
    @After
    fun reset() {
        DataProviderRegistry.dataProvider = null
        TimeoutConfig.timeoutsByType.putAll(TimeoutConfig.shortTimeouts)
    }

    @Test
    fun registeredProviderGivesDisplayFieldsAtOnceAndSecretFieldsThroughItsCallback() = runBlocking {
        // The callback fires on a separate thread, so the suspending resolver has to wait for it;
        // the map carries the visitor id from the chat info.
        DataProviderRegistry.dataProvider = Provider(
            later = { info, callback -> Thread { callback.onResult(mapOf("token" to info.visitorId)) }.start() }
        )
        assertEquals(mapOf("token" to "visitor-1"), SecretFieldsResolver().resolveSecretFields(chat).data)
        DataProviderRegistry.dataProvider = Provider(now = { mapOf("plan" to "gold") })
        assertEquals(mapOf("plan" to "gold"), DisplayFieldsResolver().resolveDisplayFields(chat).data)
    }

    @Test
    fun noProviderAThrowingOneOrANonMapAnswerGiveNoFields() = runBlocking {
        assertNull(DisplayFieldsResolver().resolveDisplayFields(chat).data)
        // The provider's exception is caught and gives null data instead of failing the call.
        DataProviderRegistry.dataProvider = Provider(now = { throw IllegalStateException("broken") })
        assertNull(DisplayFieldsResolver().resolveDisplayFields(chat).data)
        DataProviderRegistry.dataProvider = Provider(later = { _, _ -> throw IllegalStateException("broken") })
        assertNull(SecretFieldsResolver().resolveSecretFields(chat).data)
        // A string answer is not a map, so it is dropped and the data is null.
        DataProviderRegistry.dataProvider = Provider(now = { "not a map" })
        assertNull(SecretFieldsResolver().resolveSecretFields(chat).data)
    }

    @Test
    fun aProviderThatNeverAnswersTimesOut() {
        // Only the secret fields' timeout is shortened to 100 ms; reset restores it afterwards.
        TimeoutConfig.timeoutsByType[TimeoutType.SECRET_FIELDS] = 100L
        DataProviderRegistry.dataProvider = Provider()
        val started = System.nanoTime()
        // The blocking form waits at most the secret fields' timeout.
        assertNull(SecretFieldsResolver().fetchSecretFields(chat).data)
        // The 5000 ms bound is far above the 100 ms timeout, which leaves room for a slow machine
        // but still fails if the wait never ends.
        assertTrue((System.nanoTime() - started) / 1_000_000 < 5_000)
    }
}
