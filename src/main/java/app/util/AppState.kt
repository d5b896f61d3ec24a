package app.util

import app.state.FontManager

/** The state of the app around the chat widget. */
object AppState {
    /** Whether a chat screen is open now (it shows a chat). */
    val isActive: Boolean
        get() = FontManager.getInstance().activeChatId != null
}
