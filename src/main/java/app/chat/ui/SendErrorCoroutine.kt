package app.chat.ui

import app.chat.jobs.ChatRepository
import app.results.ChatError
import app.results.ChatResult

class SendErrorCoroutine(
    val chatFragment: ChatFragment,
    val errorCode: Int, val errorMessage: String
) {

    suspend fun run() {
        // Throws if the fragment has no chat or the chat has no conversation id.
        ChatRepository.sendResult(
            chatFragment.chat?.convID!!, ChatResult(ChatError(errorCode, errorMessage))
        )
    }
}
