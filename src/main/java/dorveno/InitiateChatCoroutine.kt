/*
 * Starts a new chat conversation and reports the result through the view model's events as an
 * InitiateNewChatComplete or a ProcessCallRequest. It saves any given message, syncs the chat,
 * then asks conversationDataSource to start the conversation with the message text or a stored
 * question. On success it reloads the chat and, for status 3, shows a toast and runs
 * formSubmitUseCase. On failure it deletes the local conversation and branches on the error code.
 */
package dorveno

import android.content.Context
import callmode.CallMode
import channelcdn.ChannelCdn
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import conversationsync.ConversationSyncer
import conversationtype.ConversationType
import app.di.ServiceLocator
import features.ChatFeature
import fonts.FontManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import toast.ToastHelper

internal suspend fun CoroutineScope.initiateChat(
    context: Context,
    chat: SalesIQChat,
    model: DorveNoFormViewModel,
    message: Message?,
    list: List<*>
) {
    val deptid = chat.deptid
    // Without a department id no start request is sent, and the caller gets a failed completion
    // event with no chat.
    if (deptid == null) {
        model.events.setValue(InitiateNewChatComplete(false, null))
        return
    }
    if (message != null) {
        model.messageSaver.value.saveMessage(message, false)
    }
    ConversationSyncer.syncConversation(chat)
    // The text is the message content, else the content of the first stored Question message for
    // this convID and chid, else an empty string. The flow's first() suspends until the flow emits
    // once.
    val chatResponse = model.conversationDataSource.value.startConversation(
        chat.convID, message?.content ?: model.messageObserver.value.observeMessagesByType(
            chat.convID,
            chat.chid,
            Message.MessageType.Question
        ).data?.first()?.firstOrNull()?.content ?: "", deptid, ConversationType.Chat,
        chat.isTriggeredChat, false, null, null, FontManager.currentFont()
    )
    if (chatResponse.isSuccess) {

        chatResponse.data
        // The chat is read again by convID, so the success event carries its state after the start
        // call.
        val chat1 = LiveChatUtil.getChatWithAnyId(chat.convID)
        model.events.setValue(InitiateNewChatComplete(true, chat1))

        // For status 3 a toast built from the resolved channel is shown and formSubmitUseCase runs
        // for the Chat feature.
        if (chat1?.status == 3) {
            ToastHelper.show(
                0,
                ChannelCdn.resolve(
                    ServiceLocator
                        .getChannel()
                )
            )
            model.formSubmitUseCase.value.execute(
                arrayOf(
                    ChatFeature.Chat
                )
            )
        }
    } else {
        // The cast throws if the failed result carries another error type.
        val error = chatResponse.error as SalesIQResult.Error
        val code = error.code

        // The local conversation is deleted by chid before any error branch, so every failure path
        // continues without it.
        ConversationSyncer.deleteConversation(
            DorveNoFormViewModel.requireApplication().contentResolver,
            null, chat.chid, true, false
        )

        // Codes 1421 and 6077 both resync the Chat feature. For 6077 only ProcessCallRequest is
        // emitted, with no completion event.
        if ((code != null && code == 1421) || (code != null && code == 6077)) {
            val triggeredChat = chat.isTriggeredChat
            model.syncFeature(ChatFeature.Chat, null, triggeredChat)

            if (code != null && code == 6077) {
                model.events.setValue(ProcessCallRequest)
                return
            }
            // For 1421, control moves to handleProvidedFields when hasFieldsForModes reports
            // fields for the Online and Offline modes, and no completion event is sent here.
            if (DorveNoFormViewModel.hasFieldsForModes(list, CallMode.Online, CallMode.Offline)) {
                model.handleProvidedFields(
                    context,
                    chat,
                    message,
                    list,
                    ConversationType.Chat
                )
                return
            } else {
                model.events.setValue(InitiateNewChatComplete(false, null))
                return
            }
        } else {
            // Every other code is passed to handleError in Online mode, and then a failed
            // completion event is emitted.
            model.handleError(
                CallMode.Online,
                chat.convID,
                error
            )
            model.events.setValue(InitiateNewChatComplete(false, null))
        }
    }
}
