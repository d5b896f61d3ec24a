package app.chat.list

import android.view.View

/** The conversation list's host: told when a row is tapped to open its chat. */
fun interface ChatActionListener {
    fun onChatOpen(view: View)
}
