/*
 * Decides what follows a form message: if the view model's current form was already answered it
 * finishes loading the chat, otherwise it sends a form question chosen by the channel's form type.
 * Being a () -> Unit, it can be passed on as a callback.
 */
package app.chat.ui

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import app.di.ServiceLocator

/**
 * Handles form message actions (form type conversation or default form).
 */
internal class FormMessageAction(
    private val chatFragment: ChatFragment,
    private val chat: SalesIQChat,
    private val messageRef: Message,
    private val isTriggeredFlag: Boolean
) : () -> Unit {
    override operator fun invoke() {
        val vm: ChatViewModel = chatFragment.getChatViewModel()
        // Nothing happens when no form message is pending.
        vm.currentFormMessage?.let { formMessage ->
            val isFormResponded = Form.Message.isFormResponded(formMessage, chatFragment.chat?.convID)
            // The answered check uses the fragment's own chat conversation id, not the chat passed
            // in.
            if (isFormResponded) {
                if (isTriggeredFlag) vm.addMessageBlocking(messageRef)
                chatFragment.onChatLoaded(chat)
            } else {
                val formType = ServiceLocator.getChannel()?.formType
                // Conversation-type forms send the question for this message; any other type sends
                // by whether the chat was triggered.
                if (formType == Form.Type.Conversation) {
                    chatFragment.sendFormQuestion(messageRef)
                } else {
                    chatFragment.sendFormQuestion(chat.isTriggeredChat)
                }
            }
        }
    }
}
