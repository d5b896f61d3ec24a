/*
 * Joins a conversation by passing the conversation id to the repository behind the view model's
 * join use case.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

/**
 * UseCase to join into conversation
 */
class JoinConversationJob (
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val conversationId: String
) {

    suspend operator fun invoke (){
        viewModel.joinConversation.repository.joinConversation(conversationId)
    }
}
