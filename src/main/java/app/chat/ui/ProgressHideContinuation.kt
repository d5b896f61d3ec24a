/*
 * Restores the divider and resets the chat height when the given value is null.
 */
package app.chat.ui

import viewutils.ViewUtils

suspend fun ProgressHideContinuation(fragment: ChatFragment, value: String?) {
    if (value == null) {
        ViewUtils.show(fragment.chatViewHolder.divider)
        fragment.setChatHeightPercent(0.0f)
    }
}
