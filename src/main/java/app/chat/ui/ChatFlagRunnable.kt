package app.chat.ui

// Kind 0 scrolls to the bottom when the flag is set; other kinds anchor the snackbar to the
// container while a chat with status 2 is not bot-attended, and clear the anchor otherwise.
internal class ChatFlagRunnable(private val flag: Boolean, private val host: ChatFragment, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = host
        // With kind 0 and the flag unset, nothing happens.
        if (kind == 0) {
            if (flag) {
                fragment.scrollToBottom(false)
                return
            }
            return
        }
        // The null check inside the last clause is always false here because chat was already
        // checked as non-null.
        if (flag && fragment.chat != null && fragment.chat!!.status == 2 && (fragment.chat == null || !fragment.chat!!.isBotAttender)) {
            fragment.variableSnackbarPlugin.setAnchor(fragment.chatViewHolder.headerContainer)
            return
        } else {
            fragment.variableSnackbarPlugin.setAnchor(null)
            return
        }
    }
}
