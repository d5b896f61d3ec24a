/*
 * Eager singleton that pairs a visibility flag with the active chat id kept by FontManager.
 */
package app.session

/**
 * The chat screen's state for the SDK: whether the chat screen shows its chat now (not a page laid over it),
 * and the id of the chat open there (app.state.FontManager's).
 */
class LiveChatSession private constructor() {
    /**
     * Volatile, so a change made on one thread is seen by readers on other threads.
     */
    @Volatile
    var isChatScreenVisible = false

    /** The id of the chat the open chat screen shows; null while none is open. */
    val liveChatID: String?
        get() = app.state.FontManager.getInstance().activeChatId

    companion object {
        private val instance = LiveChatSession()

        @JvmStatic
        fun getInstance(): LiveChatSession = instance
    }
}
