/*
 * Brings targetPosition into view after layout and then posts a follow-up runnable to finish the
 * scroll. The visible range it reads is also written into the shared IntRefs for the caller.
 */
package app.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

// Scrolls to an item: nudges it when it is already visible, otherwise jumps to it first.
internal class ScrollOnLayoutRunnable(private val firstVisibleRef: Ref.IntRef, private val layoutManager: LinearLayoutManager, private val lastVisibleRef: Ref.IntRef, private val targetPosition: Int, private val recyclerView: RecyclerView, private val smoothScroll: Boolean, private val scrollOffset: Int, private val pendingId: Int?, private val onScrolled: (() -> Unit)?, private val fragment: ChatFragment) : Runnable {
    override fun run() {
        firstVisibleRef.element = layoutManager.findFirstVisibleItemPosition()
        lastVisibleRef.element = layoutManager.findLastVisibleItemPosition()
        // Example: with items 10 to 20 visible, target 25 jumps first and then posts
        // SmoothScrollRunnable, while target 15 only nudges and then posts
        // ScrollToPositionRunnable.
        if (firstVisibleRef.element > targetPosition || targetPosition > lastVisibleRef.element) {
            layoutManager.scrollToPosition(targetPosition)
            recyclerView.post(SmoothScrollRunnable(pendingId, recyclerView, smoothScroll, scrollOffset, layoutManager, targetPosition, onScrolled, fragment))
        } else {
            // The sign follows smoothScroll, and integer division halves the offset, so an offset
            // of 101 moves by 50 or -50.
            recyclerView.scrollBy(0, (if (smoothScroll) scrollOffset else -scrollOffset) / 2)
            recyclerView.post(ScrollToPositionRunnable(targetPosition, fragment, layoutManager, recyclerView, pendingId, onScrolled, smoothScroll))
        }
    }
}
