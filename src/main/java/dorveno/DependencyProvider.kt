/*
 * Builds one use-case or adapter object per call, chosen by the index fixed at construction, from
 * the view model's chatService, messageRepository or chatModule values. Each invoke constructs a
 * new instance and returns it typed as Any.
 */
package dorveno

import app.chat.form.ChatService
import chatusecase.ChannelSyncUseCase
import chatusecase.ChatServiceFactory
import chatusecase.FormSubmitUseCase
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import conversation.fields.ConversationDataSource
import conversation.fields.ConversationsRepositoryAdapter
import app.chat3.MessageRepository
import app.messages.usecase.MessageObserver
import app.messages.usecase.MessageSaver
import app.messages.usecase.MessageUpdater

internal class DependencyProvider(private val model: DorveNoFormViewModel, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Indices 0, 5 and 6 wrap chatService, 3 and 4 wrap chatModule, and 1, 2 and any other
        // index wrap messageRepository. Each as cast throws if the value is not of the named type.
        return when (index) {
            0 -> ChatServiceFactory(model.chatService.value as ChatService)
            1 -> MessageUpdater(model.messageRepository.value as MessageRepository)
            2 -> MessageObserver(model.messageRepository.value as MessageRepository)
            3 -> ConversationsRepositoryAdapter(model.chatModule.value)
            4 -> ConversationDataSource(model.chatModule.value)
            5 -> FormSubmitUseCase(model.chatService.value as ChatService)
            6 -> ChannelSyncUseCase(model.chatService.value as ChatService)
            else -> MessageSaver(model.messageRepository.value as MessageRepository)
        }
    }

}
