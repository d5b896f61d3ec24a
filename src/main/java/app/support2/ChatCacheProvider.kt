package app.support2

import com.google.gson.JsonObject
import java.util.Collections

/**
 * The chat widget's in-memory cache for the session: values the widget has read or worked out,
 * kept until the process ends. One instance serves the application.
 */
class ChatCacheProvider private constructor() {
    @Volatile
    var storedValue: Any? = null

    @Volatile
    var lastConversationAttributes: Any? = null

    /** Whether editing and deleting messages are allowed; null until read from the settings. */
    @Volatile
    var editActionEnabled: Boolean? = null

    @Volatile
    var deleteActionEnabled: Boolean? = null

    private val attributes: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap())
    private val preferences = JsonObject()

    /** Conversation attributes by conversation id. */
    fun attributesById(): MutableMap<String, Any?> = attributes

    /** The widget's preferences as JSON. */
    fun preferencesJson(): JsonObject = preferences

    companion object {
        @Volatile
        private var instance: ChatCacheProvider? = null

        @JvmStatic
        fun getInstance(): ChatCacheProvider =
            instance ?: synchronized(this) { instance ?: ChatCacheProvider().also { instance = it } }
    }
}
