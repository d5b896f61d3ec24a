/*
 * Refreshes only the isAllMessagesReceivedFromTop field of the sync-data state flow, using the
 * completion data for the current chatId. A null payload gives false through orFalse(), and with
 * no chatId the state is left untouched.
 */
package app.chat.messages2

import app.extensions.orFalse
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun TopSyncCompletionUpdater(model: ChatViewModel) {
    model.chatId?.apply {
        val topSyncRes = model.getTopAndBottomSyncCompletionData.invoke(this).b() as MessageSyncData?
        model.messagesSyncDataMutableStateFlow.value = model.messagesSyncDataMutableStateFlow.value.copy(
            isAllMessagesReceivedFromTop = topSyncRes?.isAllMessagesReceivedFromTop.orFalse()
        )
    }
}
