/*
 * Runs one transcript sync through the chat view model and hands the MessageSyncData, or null on
 * failure, to onCompletion on the main dispatcher. On failure it also refreshes the top-sync
 * completion data, may show a toast, and fires a CHAT_ERROR chat listener. On both paths it then
 * clears the API-in-progress flag. For an initial load it marks the first transcript call as done,
 * reloads messages if some arrived meanwhile, and sets the received-after-first-API flag after a
 * one-second pause.
 */
package app.chat.messages2

import app.errors.ErrorSource
import app.errors.NoConversationDetailsFoundError
import app.errors.ResultDefault
import app.events.ChatError
import app.messages.usecase.TranscriptRequestType
import app.ui.ToastHelper
import app.util.getLanlaNixError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun InitialTranscriptLoader(
    model: ChatViewModel,
    conversationId: String?,
    chatId: String?,
    type: String?,
    lastMessageId: String?,
    lastMessageTime: String?,
    fromMessageTime: Long?,
    toMessageTime: Long?,
    fetchAll: Boolean,
    requestType: TranscriptRequestType,
    onCompletion: (MessageSyncData?) -> Unit,
    isInitialLoad: Boolean
) {
    val result = model.syncMessagesTranscript.invoke(
        conversationId,
        chatId,
        type,
        lastMessageId,
        lastMessageTime,
        fromMessageTime,
        toMessageTime,
        fetchAll,
        requestType
    )
    // d() picks the success branch, and b() is cast to a nullable MessageSyncData, so a success
    // with no payload still reaches onCompletion as null.
    if (result.d()) {
        val data = result.b() as MessageSyncData?
        withContext(Dispatchers.Main) {
            onCompletion(data)
        }
    } else {
        val error = result.c()
        // With no error object the code falls back to ResultDefault, so that case still produces a
        // toast below.
        val errCode = if (error != null) error.getLanlaNixError(ErrorSource.Messages) else ResultDefault
        // The failed result may carry no SalesIQResult.Error, in which case this is null.
        val failure = result.c() as? SalesIQResult.Error
        // The top-sync data is refreshed before onCompletion(null) runs on the main thread, and
        // both happen before the toast and the listener.
        model.syncTopSyncCompletionData()
        withContext(Dispatchers.Main) {
            onCompletion(null)
        }
        // NoConversationDetailsFoundError is the only code that shows no toast; every other code,
        // ResultDefault included, shows its errorMessage.
        if (errCode != NoConversationDetailsFoundError) {
            ToastHelper.show(errCode.errorMessage)
        }

        if (failure != null) LiveChatUtil.triggerChatListener(
            "CHAT_ERROR",
            LiveChatUtil.getChatFromConvID(conversationId),
            ChatError(failure.a)
        )
    }
    // This line is reached on both branches, only after onCompletion has returned.
    model.isMessagesApiInProgress = false
    if (isInitialLoad) {
        model.isInitialTranscriptCallCompleted = true
        // Messages that arrived while the first call ran are loaded now, using the same chatId and
        // type.
        if (model.isMessagesReceivedAfterFirstApi) {
            model.loadMessages(chatId, type)
        }
        // If the coroutine is cancelled during this delay, the next line never runs and the flag
        // stays as it was.
        delay(1000L)
        model.isMessagesReceivedAfterFirstApi = true
    }
}
