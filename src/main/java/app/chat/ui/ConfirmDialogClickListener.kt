/*
 * A dialog click listener that clears the chat input and forwards the stored text to the callback.
 */
package app.chat.ui

import android.content.DialogInterface

class ConfirmDialogClickListener(
    private val fragment: ChatFragment,
    private val callback: SuccessCallback,
    private val text: String?,
    private val which: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        fragment.chatViewHolder.inputField.setText("")
        // The flag is true only for the listener built with which set to 0.
        callback.invoke(text, which == 0)
    }
}
