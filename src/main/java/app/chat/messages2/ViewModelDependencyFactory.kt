/*
 * Maps an integer type code to one dependency built from the chat view model. The dependency is
 * either a use case wrapping one of its repositories or a read-only view of one of its state
 * flows. Nothing is cached here, so each invoke builds a new object. messagesRepository backs
 * codes 0–2, 4, 5, 9–13, 17, 23, 27, 28 and the else branch. brandRepository backs 3, 6 and 8.
 * conversationsRepository backs 7, 18–20 and 22. callsRepository backs 14, triggersRepository
 * backs 15–16, commonRepository backs 21, and codes 24–26 expose state flows.
 */
package app.chat.messages2

import app.brand.usecase.ChatServiceFactory
import app.brand.usecase.FormUseCase
import app.brand.usecase.MessageSenderFactory
import app.calls.usecase.CallsUseCase
import app.preferences.CommonRepositoryHolder
import conversation.fields.ConversationsRepositoryAdapter
import conversation.fields.ConversationsRepositoryCarrier
import conversation.fields.ConversationsRepositoryContainer
import conversation.fields.ConversationsRepositoryLink
import conversation.fields.ConversationsRepositoryProvider
import app.messages.usecase.MessageActionChecker
import app.messages.usecase.MessageObserver
import app.messages.usecase.MessageUpdater
import app.messages.usecase.MessageUseCaseI
import app.messages.usecase.MessageUseCaseJ
import app.messages.usecase.MessageUseCaseK
import app.messages.usecase.MessageUseCaseL
import app.messages.usecase.MessageUseCaseN
import app.messages.usecase.MessageUseCaseO
import app.messages.usecase.MessageUseCaseP
import app.messages.usecase.MessageUseCaseQ
import app.messages.usecase.MessageUseCaseR
import app.messages.usecase.MessageUseCaseT
import app.messages.usecase.MessageUseCaseU
import app.messages.usecase.MessageUseCaseW
import app.triggers.usecase.InitiateTrigger
import app.triggers.usecase.InitiateVtsTrigger
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.flow.asStateFlow

class ViewModelDependencyFactory(
    private val model: ChatViewModel,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val model = model
        val type  = type
        return when (type) {
            // The return type is Any?, so a caller must cast the result. For example, code 12
            // yields a MessageObserver, and casting it to another use case fails at the caller,
            // not here.
            0 -> MessageUseCaseI(model.messagesRepository)
            1 -> MessageUseCaseJ(model.messagesRepository)
            2 -> MessageUseCaseK(model.messagesRepository)
            3 -> ChatServiceFactory(model.brandRepository)
            4 -> MessageUseCaseL(model.messagesRepository)
            5 -> MessageUpdater(model.messagesRepository)
            6 -> MessageSenderFactory(model.brandRepository)
            7 -> ConversationsRepositoryLink(model.conversationsRepository)
            8 -> FormUseCase(model.brandRepository)
            9 -> MessageUseCaseO(model.messagesRepository)
            10 -> MessageUseCaseP(model.messagesRepository)
            11 -> MessageUseCaseQ(model.messagesRepository)
            12 -> MessageObserver(model.messagesRepository)
            13 -> MessageUseCaseR(model.messagesRepository)
            14 -> CallsUseCase(model.callsRepository)
            15 -> InitiateTrigger(model.triggersRepository)
            16 -> InitiateVtsTrigger(model.triggersRepository)
            17 -> MessageUseCaseN(model.messagesRepository)
            18 -> ConversationsRepositoryProvider(model.conversationsRepository)
            19 -> ConversationsRepositoryAdapter(model.conversationsRepository)
            20 -> ConversationsRepositoryContainer(model.conversationsRepository)
            21 -> CommonRepositoryHolder(model.commonRepository)
            22 -> ConversationsRepositoryCarrier(model.conversationsRepository)
            23 -> MessageActionChecker(model.messagesRepository)
            // Codes 24–26 return read-only StateFlow views. Holders can collect the view model's
            // transfer-progress, message and sync-data flows but cannot assign their values.
            24 -> model.messageDataTransferProgressMutableStateFlow.asStateFlow()
            25 -> model.messagesMutableStateFlow.asStateFlow()
            26 -> model.messagesSyncDataMutableStateFlow.asStateFlow()
            // Any code not listed, including negative values and every value above 28, reaches the
            // else branch and builds MessageUseCaseW on messagesRepository.
            27 -> MessageUseCaseT(model.messagesRepository)
            28 -> MessageUseCaseU(model.messagesRepository)
            else -> MessageUseCaseW(model.messagesRepository)
        }
    }
}
