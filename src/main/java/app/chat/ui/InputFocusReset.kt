package app.chat.ui

/**
 * Takes the focus off the input field and scrolls the chat to the bottom.
 */
internal suspend fun ChatFragment.resetInputFocus() {
        // Focus is cleared before scrolling, and scrollToBottom is called with false.
        chatViewHolder.inputField.clearFocus()
        scrollToBottom(false)
    }
