/*
 * Handles a dialog button press for the given text, chosen by action code. Codes 0 and 1 drop the
 * is_from_start_chat argument and then either restore the text or reset the button state. Code 2
 * and the default hide the pending view, accept GDPR consent and send the text. Code 3 starts a
 * ChatStartTask.
 */
package app.chat.ui

import android.content.DialogInterface
import app.consent.ChatFormRepository
import app.features.ChatFeature
import app.feedback.ChatStartTask
import viewutils.ViewUtils

class ChatDialogClickListener2(
    val chatFragment: ChatFragment,
    val text: String,
    val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                chatFragment.arguments?.remove("is_from_start_chat")
                if (chatFragment.pendingView == null) {
                    chatFragment.setTextAndSelect(chatFragment.chatViewHolder.inputField, text)
                } else {
                    // With a pendingView present, the text is not restored and
                    // updateButtonState(false) is called instead.
                    chatFragment.updateButtonState(false)
                }
                di.dismiss()
            }
            1 -> {
                chatFragment.arguments?.remove("is_from_start_chat")
                // This matches code 0, except that the dialog is dismissed before the input is
                // touched rather than after.
                di.dismiss()
                if (chatFragment.pendingView == null) {
                    chatFragment.setTextAndSelect(chatFragment.chatViewHolder.inputField, text)
                } else {
                    chatFragment.updateButtonState(false)
                }
            }
            2 -> {
                chatFragment.pendingView?.let { ViewUtils.hide(it) }
                chatFragment.acceptGdprConsent()
                // When isDorveNoFormEnabled holds for Chat and not all form messages for the
                // chat's deptid have arrived, the text goes through sendText. Otherwise it goes
                // through sendMessage with a null first argument.
                if (ChatFormRepository.isDorveNoFormEnabled(ChatFeature.Chat) && !chatFragment.chatViewModel.isAllFormMessagesReceived(
                        chatFragment.chat?.deptid
                    )
                ) {
                    chatFragment.sendText(text)
                } else {
                    chatFragment.sendMessage(null, text)
                }
            }
            3 -> {
                // Passes the chat's visitorid, which may be null, with false as the third
                // argument. The dialog is not dismissed in this branch.
                ChatStartTask(chatFragment.chat?.visitorid, text, false).start()
            }
            else -> {
                // Same as code 2, but it always uses sendText and skips the form check.
                chatFragment.pendingView?.let { ViewUtils.hide(it) }
                chatFragment.acceptGdprConsent()
                chatFragment.sendText(text)
            }
        }
    }
}
