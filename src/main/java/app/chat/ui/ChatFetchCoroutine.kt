package app.chat.ui

// Coroutine body that refreshes the current chat by its chid.
internal suspend fun ChatFragment.refreshCurrentChat() {
    // Throws if no chat is set when the coroutine runs.
    refreshChat(chat!!.chid)
}
