/*
 * Syncs the messages repository's data source first. Then, unless a form context has started, it
 * writes null over the stored set of messages that requested ongoing conversation context.
 */
package app.chat.messages

import com.zoho.livechat.android.utils.LiveChatUtil

import app.keys.ChatComponentKey
import app.messages.data.MessagesRepositoryImpl
import app.preferences.PreferenceHolder

class OngoingContextRequester {
    suspend operator fun invoke() {
        (ChatServiceScope.messagesUseCase.value.repository as MessagesRepositoryImpl).dataSource().sync()

        if (!LiveChatUtil.isFormContextStarted()) {
            PreferenceHolder.putStringSet(ChatComponentKey.OngoingConversationContextRequestedMessages, null).save(true)
        }
    }
}
