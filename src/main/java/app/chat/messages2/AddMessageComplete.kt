/*
 * Chat UI event carrying a nullable message and a nullable tag.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message

data class AddMessageComplete(val message: Message?, val tag: String?) : ChatUiEvent()
