/*
 * Puts text back into the chat input field when a dialog is cancelled, but only while the fragment
 * has no pendingView, whatever the action code.
 */
package app.chat.ui

import android.content.DialogInterface

class ChatCancelListener2(
    val chatFragment: ChatFragment,
    val text: String,
    val action: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        when (action) {
            0 -> {
                if (chatFragment.pendingView == null) {
                    // setTextAndSelect writes the text into inputField. When a pendingView exists,
                    // nothing is restored and the input keeps its current content.
                    chatFragment.setTextAndSelect(chatFragment.chatViewHolder.inputField, text)
                }
            }
            1 -> {
                if (chatFragment.pendingView == null) {
                    chatFragment.setTextAndSelect(chatFragment.chatViewHolder.inputField, text)
                }
            }
            else -> {
                if (chatFragment.pendingView == null) {
                    chatFragment.setTextAndSelect(chatFragment.chatViewHolder.inputField, text)
                }
            }
        }
    }
}
