/*
 * Loads the draft for the view model's chat, skipping it when chatId is null.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class DraftLoader(private val viewModel: ChatViewModel) {
    suspend fun run() {
        viewModel.chatId?.let { viewModel.loadDraftIntoConversation(it) }
    }
}
