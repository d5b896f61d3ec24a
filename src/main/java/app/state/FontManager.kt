package app.state

/**
 * Holds the state of the chat screen shared across the SDK: the id of the chat the open chat
 * screen shows, or null while no chat screen is open.
 */
class FontManager private constructor() {
    @Volatile
    var activeChatId: String? = null

    companion object {
        private val instance = FontManager()

        @JvmStatic
        fun getInstance(): FontManager = instance

        /** The chat screen shows the chat (isActive), or no longer shows it. */
        @JvmStatic
        fun updateChat(chatId: String?, isActive: Boolean) {
            if (isActive) instance.activeChatId = chatId else if (instance.activeChatId == chatId) instance.activeChatId = null
        }
    }
}
