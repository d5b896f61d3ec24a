/*
 * Dispatches a click by its kind: kind 1 calls the fragment's reopenChat, and any other kind does
 * nothing.
 */
package app.chat.ui

import android.view.View

/** A click on one of the chat screen's buttons; kind 1 is the reopen button of a closed chat. */
class ChatClickListener(private val kind: Int, private val chatFragment: ChatFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> chatFragment.reopenChat()
        }
    }
}
