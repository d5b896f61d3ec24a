/*
 * Handles a click on an image card by calling back into the chat fragment with the holder's
 * currently bound message. Which call is made is fixed at construction by the order of the two
 * arguments.
 */
package app.chat.ui4

import android.view.View
import app.chat.ui.ChatFragment

class MessageClickListener2 : View.OnClickListener {
    // 0: action button click, 1: image click
    val kind: Int
    val holder: ImageCardViewHolder
    val listener: ChatActionListener?

    constructor(listener: ChatActionListener?, holder: ImageCardViewHolder) {
        this.kind = 1
        this.listener = listener
        this.holder = holder
    }

    constructor(holder: ImageCardViewHolder, listener: ChatActionListener?) {
        this.kind = 0
        this.holder = holder
        this.listener = listener
    }

    /**
     * Both branches cast the listener to ChatFragment and do nothing when it is null. Only the
     * file picker branch also requires a bound message.
     */
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val message = holder.boundMessage
                if (message != null) {
                    val a = listener
                    if (a != null) {
                        (a as ChatFragment).openFilePicker(message)
                    }
                }
            }

            else -> {
                val a = listener
                if (a != null) {
                    val message = holder.boundMessage
                    (a as ChatFragment).openBotCardImage(message)
                }
            }
        }
    }
}
