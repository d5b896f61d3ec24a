/*
 * Handles a dialog's cancel in one of two ways chosen by kind. Kind 0 treats base as a
 * ChatFragment: it puts the chat's question back into the message box, then either only clears the
 * question or deletes the chat's stored rows and drops the chat. Any other kind hands base, as a
 * WebDialog, and the dialog to WebDialog.b.
 */
package app.chat.ui

import android.content.DialogInterface
import android.view.View
import com.facebook.internal.WebDialog
import app.provider.ChatProviderContract

public class ChatCancelListener(val base: View.OnCreateContextMenuListener, val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val f = base as ChatFragment
                // The question is copied into the input before any branch below clears it or sets
                // chat to null, so the text the user typed survives the cancel.
                if (f.pendingView == null && !f.shouldDisableInput()) {
                    val editText = f.chatViewHolder.msgEditText
                    f.setTextAndSelect(editText, f.chat?.question)
                }
                val lanlaNixChat = f.chat
                // A null chat fails both status checks and so takes the delete branch; only status
                // 6 or status 5 keep the chat and just blank its question.
                if (lanlaNixChat == null || lanlaNixChat.status != 6) {
                    val chat2 = f.chat
                    if (chat2 == null || chat2.status != 5) {
                        f.updateButtonState(false)
                        val activity = f.activity
                        if (activity != null) {
                            val contentResolver = activity.getContentResolver()
                            if (contentResolver != null) {
                                // The delete reads f.chat?.chid, so it must run before chat is set
                                // to null on the next step.
                                contentResolver.delete(ChatProviderContract.CONTENT_URI, "CHATID=?", arrayOf(f.chat?.chid))
                            }
                        }
                        f.chat = null
                    } else {
                        f.chat?.question = ""
                    }
                } else {
                    f.chat?.question = ""
                }
            }
            else -> WebDialog.b(base as WebDialog, dialog)
        }
    }
}
