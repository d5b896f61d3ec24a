package app.chat.ui

import app.messages.usecase.MessagePosition
import app.state.ConnectionState
import app.state.FontManager

class SyncTranscriptAction(
    private val chatFragment: ChatFragment
) {
    suspend operator fun invoke() {

        val activeChatId = FontManager.getInstance().activeChatId

        // Syncs only when this fragment's chat is the active chat and its status is 4.
        if (activeChatId == chatFragment.chat?.chid && chatFragment.chat?.status == 4) {
            ConnectionState.reset()
            chatFragment.getChatViewModel().syncMessagesTranscript(
                chatFragment.chat?.convID,
                chatFragment.chat?.visitorid,
                chatFragment.chat!!.chid,
                chatFragment.chat?.rchatid,
                null,
                null,
                null,
                chatFragment.chat?.status == 7,
                !chatFragment.getChatViewModel().isInitialTranscriptCallCompleted(),
                MessagePosition.Reconnection
            )
        }
    }
}
