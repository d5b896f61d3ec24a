/*
 * Collects each message list from the view model into the fragment's adapter, then has the options
 * menu rebuilt.
 */
package app.chat.ui

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Takes each list of the chat's messages that the view model publishes and shows it in the
 * fragment's message list; a list not loaded yet (null) leaves the list as it is.
 */
class MessageDaoImpl(private val chatFragment: ChatFragment) : suspend (List<Message>?) -> Unit {
    override suspend fun invoke(messages: List<Message>?) {
        // A null view means the fragment's view is gone, so the list is left untouched.
        if (messages == null || chatFragment.view == null) return
        chatFragment.messageAdapter?.setMessages(messages)
        // Mailing the transcript is offered once the chat has messages.
        chatFragment.activity?.invalidateOptionsMenu()
    }
}
