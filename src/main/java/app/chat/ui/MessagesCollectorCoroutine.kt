package app.chat.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the chat view model's messages state flow.
 */
class MessagesCollectorCoroutine(private val chatFragment: ChatFragment) {
    suspend operator fun invoke() {
        val flow = chatFragment.getChatViewModel().messagesStateFlow
        // collectLatest cancels handling of an older emission when a newer one arrives.
        flow.collectLatest(
            MessageDaoImpl(chatFragment)
        )
    }
}
