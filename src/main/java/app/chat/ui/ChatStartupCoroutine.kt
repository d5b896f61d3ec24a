/*
 * Loads the conversation, then launches five collectors and observers in lifecycleScope, so all of
 * them are cancelled together with the fragment's lifecycle.
 */
package app.chat.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun ChatFragment.startupChat() {
    loadConversation()
    lifecycleScope.launch { MessagesCollectorCoroutine(this@startupChat)() }
    lifecycleScope.launch { collectMessagesSync() }
    lifecycleScope.launch { collectDataTransfer() }
    lifecycleScope.launch { ReplyMessageObserverContinuation(this@startupChat) }
    lifecycleScope.launch { EditMessageObserverContinuation(this@startupChat) }
}
