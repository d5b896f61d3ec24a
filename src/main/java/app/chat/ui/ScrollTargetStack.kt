/*
 * Keeps the scroll targets as a plain list; the scroll code adds and removes entries directly on
 * that list.
 */
package app.chat.ui

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The places the message list jumped away from (to a message replied to, say), newest last: the
 * scroll button goes back through them before it goes to the newest message. Reaching the newest
 * message clears them.
 */
class ScrollTargetStack {
    /** A message that was in view, and its row's offset from the list's bottom (px). */
    class ScrollTarget(val message: Message, val index: Int)

    private val targets = mutableListOf<ScrollTarget>()

    /**
     * Returns the live list rather than a copy, so callers push and pop targets on it directly.
     */
    fun items(): MutableList<ScrollTarget> = targets
}
