/*
 * Sends a message again when a retry dialog button is clicked. After accepting GDPR consent, it
 * sends a trigger reply if a responded message was supplied, or a plain message otherwise, and
 * then updates the queue layout.
 */
package app.chat.ui

import android.content.DialogInterface
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class RetryMessageClickListener : DialogInterface.OnClickListener {
    private val kind: Int
    private val respondedMessage: Message.RespondedMessage?
    private val messageText: String
    private val fragment: ChatFragment

    constructor(
        fragment: ChatFragment,
        respondedMessage: Message.RespondedMessage?,
        text: String,
        kind: Int
    ) {
        this.kind = kind
        this.fragment = fragment
        this.respondedMessage = respondedMessage
        messageText = text
    }

    // Every kind of this dialog handles the click the same way
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.acceptGdprConsent()
        // A non-null respondedMessage sends the text as a reply to that message; with null,
        // sendMessage receives null as its first argument.
        if (respondedMessage != null) {
            fragment.sendTriggerReply(messageText, respondedMessage)
        } else {
            fragment.sendMessage(null, messageText)
        }
        fragment.updateQueueLayout()
    }
}
