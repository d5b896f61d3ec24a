package app.chat.ui

/**
 * Resets the editor state for the fragment's current conversation id.
 */
suspend fun ResumeChatContinuation(fragment: ChatFragment) {
    fragment.resetEditorState(fragment.conversationId)
}
