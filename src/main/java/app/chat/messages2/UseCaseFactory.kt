/*
 * Builds one object per call, chosen by a fixed index, and binds it to the view model's messages,
 * conversations or brand repository. The factory is itself a function `() -> Any`, so callers
 * invoke it and cast the result to the type they expect for that index. One index builds nothing:
 * it only emits a UI event and returns Unit.
 */
package app.chat.messages2

import app.brand.usecase.ChannelSyncUseCase
import app.brand.usecase.FormSubmitUseCase
import app.messages.usecase.AttachmentMessageSender
import app.messages.usecase.MessageSaver
import app.messages.usecase.MessageSender
import app.messages.usecase.MessageUseCaseAA
import app.messages.usecase.MessageUseCaseAB
import app.messages.usecase.MessageUseCaseC
import app.messages.usecase.MessageUseCaseG
import app.messages.usecase.RetrySendingMessageUseCase
import app.messages.usecase.SendAllMessageAsSingleMessageUseCase
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import conversation.fields.ConversationDataSource
import conversation.fields.ConversationQueryHelper
import conversation.fields.SaveDraftUseCase

class UseCaseFactory(
    private val vm: ChatViewModel,
    private val index: Int,
) : () -> Any {

    /**
     * Every call creates a new instance. Any index outside 0 to 13, including a negative one,
     * falls through to MessageUseCaseG.
     */
    override fun invoke(): Any = when (index) {
        0 -> RetrySendingMessageUseCase(vm.messagesRepository)
        1 -> SaveDraftUseCase(vm.conversationsRepository)              // SaveDraftUseCase
        2 -> SendAllMessageAsSingleMessageUseCase(vm.messagesRepository)
        3 -> MessageUseCaseAA(vm.messagesRepository)
        4 -> AttachmentMessageSender(vm.messagesRepository)
        5 -> ConversationDataSource(vm.conversationsRepository)        // ConversationDataSource
        // tryEmit is used because invoke is not a suspend function. The Unit return means there is
        // no object for the caller to use.
        6 -> {
            vm._uiEvents.tryEmit(NoOpEvent.INSTANCE)
            Unit
        }

        7 -> FormSubmitUseCase(vm.brandRepository)            // FormSubmitUseCase
        8 -> ChannelSyncUseCase(vm.brandRepository)           // ChannelSyncUseCase
        9 -> MessageSaver(vm.messagesRepository)
        10 -> MessageUseCaseAB(vm.messagesRepository)
        11 -> ConversationQueryHelper(vm.conversationsRepository)      // ConversationQueryHelper
        12 -> MessageUseCaseC(vm.messagesRepository)
        13 -> MessageSender(vm.messagesRepository)
        else -> MessageUseCaseG(vm.messagesRepository)
    }
}
