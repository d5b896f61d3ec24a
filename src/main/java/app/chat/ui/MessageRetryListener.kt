/*
 * On a dialog button press, dismisses the dialog and opens the file picker for the given message.
 * Every action code does the same thing.
 */
package app.chat.ui

import android.content.DialogInterface
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class MessageRetryListener(
    val chatFragment: ChatFragment,
    val message: Message,
    val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (action) {
            0 -> {
                // Only action 0 accepts a null dialog by skipping the dismiss. The other codes use
                // !! and throw NullPointerException on null.
                di?.dismiss()
                chatFragment.openFilePicker(message)
            }
            1 -> {
                di!!.dismiss()
                chatFragment.openFilePicker(message)
            }
            else -> {
                di!!.dismiss()
                chatFragment.openFilePicker(message)
            }
        }
    }
}
