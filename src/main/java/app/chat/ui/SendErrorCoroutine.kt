/*
 * Reports a failure by sending a ChatResult with a null chat and a ChatError2 holding the code and
 * message. It is keyed by the fragment chat's convID, which must not be null.
 */
package app.chat.ui

import app.chat.jobs.ChatRepository
import app.chat.results.ChatError2
import result.ChatResult

class SendErrorCoroutine(
    val chatFragment: ChatFragment,
    val errorCode: Int, val errorMessage: String
) {

    suspend fun run() {
        ChatRepository.sendResult(
            chatFragment.chat?.convID!!, ChatResult(null, ChatError2(errorCode, errorMessage))
        )
    }
}
