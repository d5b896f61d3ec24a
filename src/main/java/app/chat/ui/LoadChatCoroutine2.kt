/*
 * Loads the chat on the IO dispatcher through ChatLoadCoroutine2. When the result is not null, it
 * is sent as a ChatResult keyed by the fragment chat's convID.
 */
package app.chat.ui

import app.chat.jobs.ChatRepository
import result.ChatResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChatCoroutine2(val chatFragment: ChatFragment) {

    suspend fun run() {
        val chat = withContext(Dispatchers.IO) {
            ChatLoadCoroutine2(chatFragment).run()
        }
        if (chat != null) {
            // The !! throws if the fragment's chat or its convID is null.
            ChatRepository.sendResult(
                chatFragment.chat?.convID!!, ChatResult(chat)
            )
        }
    }
}
