/*
 * Scroll listener that keeps the chat fragment's scroll state in step with the list and pages in
 * older history. On each scroll it handles reaching position 0, hides the pending-item container
 * once its index shows, and refreshes the fab. After the first API load, it may also request a
 * top-side transcript sync from the view model. It writes isInputEnabled, pendingIndex,
 * isConnected and isVisibleFlag on the fragment, and other fragment code reads these flags.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.messages.MessageComparator
import app.messages.usecase.MessagePosition
import app.support.StringUtils
import viewutils.ViewUtils

class ChatScrollListener(private val fragment: ChatFragment) : RecyclerView.OnScrollListener() {
    private var lastVisiblePosition: Int = 0
    private var itemCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // At position 0, queued scroll targets are dropped, and a pending non-forced scroll to
        // bottom runs once before its flag is cleared.
        if (fragment.getFirstVisiblePosition() == 0) {
            fragment.scrollTargetStackLazy.value.items().clear()
            if (fragment.isInputEnabled) {
                fragment.scrollToBottom(force = false)
                fragment.isInputEnabled = false
            }
        }
        fragment.pendingIndex?.let {
            // Falls back from the last fully visible position to the last partly visible one, then
            // to 0 when neither exists.
            val lastVisible = fragment.layoutManager?.findLastCompletelyVisibleItemPosition().takeIf { it != -1 } ?:
            StringUtils.toIntOrZero(fragment.layoutManager?.findLastVisibleItemPosition().takeIf { it != -1 })
            // A null first or last visible position becomes 0, so the range can be 0..0.
            val validIndices = StringUtils.toIntOrZero(fragment.layoutManager?.findFirstVisibleItemPosition())..StringUtils.toIntOrZero(fragment.layoutManager?.findLastVisibleItemPosition())
            if (fragment.pendingIndex in validIndices) {
                ViewUtils.hide(fragment.containerLayoutLazy.value)
                fragment.pendingIndex = null
            } else if (fragment.pendingIndex == lastVisible) {
                ViewUtils.hide(fragment.containerLayoutLazy.value)
                fragment.pendingIndex = null
            }
        }
        fragment.updateFabVisibility()
        if (fragment.chatViewModel.isMessagesReceivedAfterFirstApi) {
            itemCount = StringUtils.toIntOrZero(fragment.layoutManager?.itemCount)
            val childCount = fragment.layoutManager?.childCount
            lastVisiblePosition = StringUtils.toIntOrZero(fragment.layoutManager?.findLastVisibleItemPosition())
            // Takes the last message after sorting with MessageComparator(5); its sequenceId and
            // serverTime seed the sync.
            val sequenceId = fragment.chatViewModel.messagesStateFlow.value?.sortedWith(MessageComparator(5))?.lastOrNull()
            fragment.chatViewModel.apply {
                val isFinished = messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop
                val isVisitorId = fragment.chat?.visitorid != null || fragment.chat?.status == 7
                // This matches exact positions only; with 50 items, it is true at 49 or 40 and
                // false at 45.
                val insets = lastVisiblePosition == itemCount - 1 || lastVisiblePosition == itemCount - 10
                val sequence = sequenceId?.sequenceId ?: -1L
                // True when a message exists and its sequence is -1 or greater than 1, so 0 and 1
                // block loading unless disconnected.
                val isWm = sequenceId != null && (sequence == -1L || sequence > 1L)
                // Load older messages when scrolled near the top of the history
                if (!isFinished && isVisitorId && insets && (isWm || !fragment.isConnected)) {
                    syncMessagesTranscript(fragment.chat?.convID, fragment.chat?.visitorid, fragment.chat!!.chid!!, fragment.chat?.rchatid, null, sequenceId?.serverTime, null, fragment.chat?.status == 7, !fragment.isConnected, MessagePosition.Top)
                    // Setting isConnected stops the !isConnected path from firing again on the
                    // next scroll event.
                    fragment.isConnected = true
                }
            }
        }
        // Recorded on every scroll so other fragment code can tell whether the list sits at
        // position 0.
        fragment.isVisibleFlag = fragment.getFirstVisiblePosition() == 0
    }
}
