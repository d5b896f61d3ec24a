/*
 * Resets the composer buttons whenever the edited message changes, and when editing ends it
 * restores the divider, the chat height and the input text.
 */
package app.chat.ui

import viewutils.ViewUtils
import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun EditMessageRestoreContinuation(message: Message?, fragment: ChatFragment) {
    fragment.updateButtonState(false)
    fragment.updateAttachButton()
    // Null means no message is being edited.
    if (message == null) {
        ViewUtils.show(fragment.chatViewHolder.divider)
        fragment.setChatHeightPercent(0.0f)
        val text = fragment.chatViewModel.getOriginalMessageContent().value as CharSequence?
        if (!text.isNullOrEmpty()) {
            val editText = fragment.chatViewHolder.inputField
            editText.setText(fragment.chatViewModel.getOriginalMessageContent().value.toString())
            editText.setSelection(editText.length())
        } else if (fragment.chat?.getStatus() == 2) {
            fragment.chatViewHolder.inputField.setText(null as CharSequence?)
        }
    }
}
