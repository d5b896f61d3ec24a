/*
 * Opens a chat once it starts. It clears the input field and then picks the message to work with:
 * the given one, else the chat's stored question, else its first message. The chat then either
 * continues or is left as a missed chat, based on its department's status and the configured
 * waiting time.
 */
package app.chat.ui

import app.chat.feature.ChatFeature
import app.chat.utils.DepartmentRepository
import app.common.BooleanUtils
import app.consent.ChatFormRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatFragment.chatStartCoroutine(chat: SalesIQChat?, message: Message?, notifyQuestion: Boolean) {
    chatViewHolder.inputField.setText("")
    chat?.let { chat ->
        var lastMessage = message
        val department = DepartmentRepository.getDepartment(chat.deptid)
        if (lastMessage == null) {
            lastMessage = chatViewModel.getQuestion(chat.chid)
            if (lastMessage == null) {
                lastMessage = chatViewModel.getFirstMessage(null, chat.chid)
            }
        }
        // The chat continues unless all three hold: the department is known, it is offline, and
        // the waiting time is positive. For example, a known offline department with a waiting
        // time of 0 still continues.
        if (department == null || department.isOnline != false || LiveChatUtil.getChatWaitingTime() <= 0) {
            lastMessage?.let {
                if (chat.deptid != null) {
                    // When the last message's status is Failure, neither step runs, so the form
                    // context stays incomplete and the chat is not loaded.
                    if (chatViewModel.getLastMessage(null, chat.chid)?.status != Message.e_2.Failure) {
                        LiveChatUtil.setFormContextCompleted()
                        onChatLoaded(chat)
                    }
                } else {
                    if (chatViewModel.currentFormMessage != null) {
                        if (notifyQuestion) {
                            chatViewModel.addMessage(it)
                        }
                        sendFormQuestion(chat.isTriggeredChat)
                    } else {
                        if (ChatFormRepository.isFeatureEnabled(ChatFeature.Chat)) {
                            // The triggered flag comes from the fragment's own chat property, not
                            // from the chat parameter, and null counts as false.
                            LiveChatUtil.syncFormConfiguration(BooleanUtils.orFalse(this.chat?.isTriggeredChat), FormMessageAction(this, chat, it, notifyQuestion))
                        }
                    }
                }
            }
        } else {
            // The missed path marks the form context as completed before leaving, even when there
            // is no message to add.
            if (notifyQuestion && lastMessage != null) {
                chatViewModel.addMessage(lastMessage)
            }
            LiveChatUtil.setFormContextCompleted()
            leaveMissedChat(chat.chid)
        }
    }
}
