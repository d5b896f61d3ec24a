package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

/**
 * Stores text as the current chat's draft; skipped when chatId is null.
 */
suspend fun ChatViewModel.saveDraftMessage(message: String) {
    chatId?.let { dest ->
        saveDraftMessage.invoke(dest, message)
    }
}
