/*
 * Handles a consent dialog click in one of two modes, chosen by which public constructor built the
 * listener. The private constructor stores an integer kind, 0 for a Message or 1 for a Ref holding
 * a Message, together with that payload as Any, and onClick casts the payload back. Both modes
 * accept GDPR consent. Kind 0 then dispatches the pending message directly, while kind 1 records
 * the chat as pending and adds the question through the view model.
 */
package app.chat.ui

import android.content.DialogInterface
import app.support.hideView
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.jvm.internal.Ref

internal class ConfirmDialogClickListener2
    private constructor(
        private val kind: Int,
        private val fragment: ChatFragment,
        private val chat: SalesIQChat,
        private val pending: Any,
        private val showLoader: Boolean
    ) :
    DialogInterface.OnClickListener {

    constructor(
        fragment: ChatFragment,
        chat: SalesIQChat,
        pendingMessage: Message,
        showLoader: Boolean
    ) : this(0, fragment, chat, pendingMessage, showLoader)

    constructor(
        fragment: ChatFragment,
        chat: SalesIQChat,
        question: Ref.ObjectRef<Message>,
        showLoader: Boolean
    ) : this(1, fragment, chat, question, showLoader)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Kind 0 hides the pending view before dispatching, so it is gone before the question
            // goes out.
            0 -> {
                hideView(fragment.pendingView)
                fragment.acceptGdprConsent()
                fragment.dispatchQuestion(chat, pending as Message, showLoader)
            }
            else -> {
                // Kind 1 unwraps the Ref, so the listener reads the Message held in the Ref when
                // the click happens rather than when the listener was built.
                val question = pending as Ref.ObjectRef<Message>
                fragment.acceptGdprConsent()
                // Stores the chat and loader flag on the fragment before the question is added
                // with the tag consent_start_chat.
                fragment.filePicker = PendingConsentChat(chat, showLoader)
                fragment.getChatViewModel().addMessageAsync(question.element, fragment.isAtBottom(), "consent_start_chat")
            }
        }
    }
}
