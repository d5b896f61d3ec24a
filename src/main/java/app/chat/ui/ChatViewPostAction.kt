/*
 * Runs one chat-screen UI step after the current message-queue pass, with kind choosing the step,
 * such as scrolling, showing the keyboard or re-measuring the header width.
 */
package app.chat.ui

import android.view.inputmethod.InputMethodManager
import app.chat.adapters.MessagesAdapter

import com.zoho.livechat.android.utils.LiveChatUtil

// Posted UI actions: 0 = finish pending scroll, 1 = focus input and show keyboard, 2 = update FAB,
// 3 = store container width, other kinds = store container width and refresh the list.
internal class ChatViewPostAction(private val kind: Int, private val host: ChatFragment) : Runnable {
    override fun run() {
        val fragment = host
        when (kind) {
            0 -> {
                LiveChatUtil.log("ChatRecyclerView: Scroll on post inside")
                fragment.scrollToBottom(true)
                // The pending flag is cleared only after the deferred scroll has run.
                fragment.isScrollPending = false
            }
            1 -> {
                fragment.chatViewHolder.inputField.requestFocus()
                fragment.activity?.window?.setSoftInputMode(5)
                // The safe cast means that if the service cannot be obtained, the field still gets
                // focus but no keyboard is requested.
                val inputMethodManager = fragment.activity?.getSystemService("input_method") as? InputMethodManager
                inputMethodManager?.showSoftInput(fragment.chatViewHolder.inputField, 0)
            }
            2 -> {
                fragment.updateFabVisibility()
            }
            3 -> {
                // containerWidth belongs to MessagesAdapter itself, not to one adapter instance;
                // measuredWidth is 0 until the header has been measured.
                MessagesAdapter.containerWidth = fragment.chatViewHolder.headerContainer.measuredWidth
            }
            else -> {
                MessagesAdapter.containerWidth = fragment.chatViewHolder.headerContainer.measuredWidth
                // A full refresh rebinds every row with the new width; nothing is refreshed when
                // messageAdapter is null.
                fragment.messageAdapter?.notifyDataSetChanged()
            }
        }
    }
}
