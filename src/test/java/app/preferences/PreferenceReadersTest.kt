/*
 * Checks the readers built on the application-wide repository from AppDependency. Each case writes
 * a value straight into the shared cache, through CacheRegistry or the ChatCacheProvider
 * singleton, and then expects the matching reader to return it inside a result object. So the
 * cache must be filled before the reader is called. The cases cover settings, a stored value,
 * converted JSON preferences, conversation attributes and a single key looked up by its snake_case
 * name.
 */
package app.preferences

import app.cache.CacheRegistry
import app.singleton.AppDependency
import app.support2.ChatCacheProvider
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceReadersTest {
    /**
     * Fetched once for each test instance; the first case asserts that a second call with the same
     * application returns this same object.
     */
    private val repository = AppDependency.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun oneRepositoryForTheApplication() {
        assertSame(repository, AppDependency.getInstance(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun readersAnswerTheCachedValues() {
        // The reader takes the map from CacheRegistry as it is, so it must be set before
        // getDefaultSettings runs.
        CacheRegistry.defaultSettings = mapOf("theme" to "dark")
        val settings = DefaultSettingsReader(repository).getDefaultSettings()
        assertTrue(settings.isSuccess())
        assertEquals(mapOf("theme" to "dark"), settings.data)

        ChatCacheProvider.getInstance().storedValue = "visitor-7"
        assertEquals("visitor-7", StoredValueReader(repository).getStoredValue().data)
    }

    @Test
    fun preferencesComeBackAsPlainValues() {
        // The JsonObject returned here is the live one the provider keeps, so properties added to
        // it are seen by the reader without any save call.
        val json = ChatCacheProvider.getInstance().preferencesJson()
        json.addProperty("sound", true)
        json.addProperty("limit", 5)
        json.add("tags", JsonArray().apply { add("a"); add(JsonNull.INSTANCE) })
        json.add("none", JsonNull.INSTANCE)
        // JSON values come back as plain values: a boolean becomes Boolean, a number a Number, an
        // array a List whose JsonNull items are null, and a JsonNull property stays as a key whose
        // value is null.
        val map = PreferenceMapReader(repository).getAllPreferences().data!!
        assertEquals(true, map["sound"])
        // The exact Number subtype is not fixed, so the value is compared after toInt.
        assertEquals(5, (map["limit"] as Number).toInt())
        assertEquals(listOf("a", null), map["tags"])
        assertTrue(map.containsKey("none") && map["none"] == null)
    }

    @Test
    fun conversationAttributesGoThroughTheCache() {
        val attributes = app.conversation.ChatExtrasData("Order 12", "gift wrap", "https://example.invalid/p.png")
        ConversationAttributesWriter(repository).saveConversationAttributes(attributes, "conv-1")
        ConversationAttributesWriter(repository).saveLastConversationAttributes(attributes)
        val reader = ConversationAttributesReader(repository)
        assertEquals(attributes, reader.getConversationAttributes("conv-1").data)
        assertEquals(attributes, reader.getLastConversationAttributes().data)
        // An id that was never saved still gives a successful result, with null data rather than a
        // failure.
        val unknown = reader.getConversationAttributes("conv-2")
        assertTrue(unknown.isSuccess() && unknown.data == null)
    }

    @Test
    fun onePreferenceIsReadByItsKeysSnakeCaseName() {
        val json = ChatCacheProvider.getInstance().preferencesJson()
        // OngoingConversationContextRequestedMessages is looked up under this snake_case property
        // name.
        json.add("ongoing_conversation_context_requested_messages", JsonArray().apply { add("dept-1") })
        val key = app.preferences.keys.PreferenceKey.OngoingConversationContextRequestedMessages
        assertEquals(listOf("dept-1"), PreferenceValueReader(repository).observePreference(key).data)
        // Once the property is removed, the same key reads as null.
        json.remove("ongoing_conversation_context_requested_messages")
        assertEquals(null, PreferenceValueReader(repository).observePreference(key).data)
    }
}
