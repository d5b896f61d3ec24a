/*
 * Eager singleton that keeps the active chat id. enabled and chid are derived from it on each
 * read, and updateChat is the guarded way to change it.
 */
package app.state

/**
 * Holds the state of the chat screen shared across the SDK: the id of the chat the open chat
 * screen shows, or null while no chat screen is open.
 */
class FontManager private constructor() {
    /**
     * Volatile, so an id written by one thread is read fresh by others.
     */
    @Volatile
    var activeChatId: String? = null

    /** Whether a chat screen is open. */
    val enabled: Boolean
        get() = activeChatId != null

    /** The chat id the open chat screen shows (activeChatId), or null. */
    val chid: String?
        get() = activeChatId

    companion object {
        private val instance = FontManager()

        @JvmStatic
        fun getInstance(): FontManager = instance

        /** The chat screen's state: whether one is open, and its chat. */
        @JvmStatic
        fun state(): FontManager = instance

        /** The chat's settings the chat-start push keeps (its "trigger_departments"): app.core.FontManager's preferences. */
        @JvmStatic
        fun preferences(): android.content.SharedPreferences? =
            com.zoho.livechat.android.provider.MobilistenInitProvider.getApplicationContext()?.let { app.core.FontManager.prefs() }

        /** The chat screen shows the chat (isActive), or no longer shows it. */
        @JvmStatic
        fun updateChat(chatId: String?, isActive: Boolean) {
            // An inactive call clears only a matching id. If chat A is shown, then B, a late
            // inactive call for A leaves B. An active call sets the id, even to null.
            if (isActive) instance.activeChatId = chatId else if (instance.activeChatId == chatId) instance.activeChatId = null
        }
    }
}
