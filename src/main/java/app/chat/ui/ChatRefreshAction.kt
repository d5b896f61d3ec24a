package app.chat.ui

class ChatRefreshAction(
    private val chatFragment: ChatFragment
) {
    /**
     * Resets the editor for whatever conversationId the fragment holds at call time.
     */
    suspend operator fun invoke() {
        val chid = chatFragment.conversationId
        chatFragment.resetEditorState(chid)
    }
}
