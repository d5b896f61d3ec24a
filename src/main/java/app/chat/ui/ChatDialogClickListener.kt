/*
 * Handles a dialog button press in one of two ways, chosen by which constructor built the
 * listener: the host-first constructor gives kind 0 and the chat-first one gives kind 1.
 */
package app.chat.ui

import android.content.DialogInterface
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.models.SalesIQChat

// Kind 0 accepts the consent and schedules the question; kind 1 sets the chat to status 7 and syncs it.
internal class ChatDialogClickListener private constructor(private val kind: Int, private val host: ChatFragment, private val chat: SalesIQChat?) : DialogInterface.OnClickListener {
    constructor(host: ChatFragment, chat: SalesIQChat?) : this(0, host, chat)

    /**
     * Only the argument order tells this constructor apart from the one above, so swapping host
     * and chat at a call site changes what the button does.
     */
    constructor(chat: SalesIQChat?, host: ChatFragment) : this(1, host, chat)

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                host.acceptGdprConsent()
                ChatFragment.scheduleProactiveQuestion(chat)
            }
            else -> {
                chat?.status = 7
                chat?.setQuestion("")
                // The chat synced here is read from host.chat, not taken from the chat field
                // changed just above.
                ConversationSyncer.syncConversation(host.chat)
                di.dismiss()
            }
        }
    }
}
