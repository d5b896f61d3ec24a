/*
 * Watches scroll events until the target position is on screen, then reports the landing through
 * the optional callback and unregisters itself. Before reporting, a landing on position 0 with a
 * zero boundary is nudged with further smooth scrolls until the item's bottom lines up with the
 * list's padded bottom. The nudging is skipped when smooth scrolling is prevented or the item is
 * taller than the list.
 */
package app.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.StringUtils
import com.zoho.livechat.android.utils.LiveChatUtil

internal class SmoothLandingScrollListener(
    private val targetPosition: Int,
    private val chatFragment: ChatFragment,
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView,
    private val boundary: Int?,
    private val onLandingStateChanged: (() -> Unit)?,
    private val preventSmoothScrolling: Boolean
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()

        LiveChatUtil.log("doSmoothLandingScroll: onScrolled: FirstVisibleItemPosition: $firstVisibleItemPos, LastVisibleItemPosition: $lastVisibleItemPos, TargetPosition: $targetPosition, offset: $boundary")

        // While the target is off screen the method returns without effect, and the listener stays
        // registered for the next scroll event.
        val isTargetVisible = targetPosition in firstVisibleItemPos..lastVisibleItemPos

        val onLandingStateChanged = onLandingStateChanged
        if (isTargetVisible) {
            // Landing on the first item with no offset: try to bring the whole item into view
            if (targetPosition == 0 && boundary == 0) {
                val chatViewHolder = chatFragment.chatViewHolder
                val recyclerViewHeight = chatViewHolder.recyclerView.height
                val lm = chatFragment.layoutManager
                val targetView = lm?.findViewByPosition(targetPosition)
                val targetViewHeight = StringUtils.toIntOrZero(targetView?.height)
                val isPossibleToShowFullView = recyclerViewHeight >= targetViewHeight
                
                if (!isPossibleToShowFullView) {
                    // The item is taller than the list, so it can never be shown in full.
                    onLandingStateChanged?.invoke()
                    recyclerView.removeOnScrollListener(this)
                    return
                }

                val chatViewHolder2 = chatFragment.chatViewHolder
                val recyclerViewBottom = recyclerViewHeight - chatViewHolder2.recyclerView.paddingBottom
                val targetViewBottom = StringUtils.toIntOrZero(targetView?.bottom)
                
                // This is positive when the item is not at the very bottom of the RecyclerView
                val offsetToMove = recyclerViewBottom - targetViewBottom

                LiveChatUtil.log("doSmoothLandingScroll: onScrolled: RecyclerView bottom: $recyclerViewBottom, Item bottom: $targetViewBottom, Offset remaining: $offsetToMove, IsPossibleToShowFullView: $isPossibleToShowFullView, Item height: $targetViewHeight, RecyclerView height: $recyclerViewHeight")

                // Each corrective scroll fires onScrolled again, so this check repeats until the
                // offset reaches 0. With preventSmoothScrolling set, the item is accepted wherever
                // it sits.
                val hasNotFinishedAdjustment = !preventSmoothScrolling && offsetToMove != 0
                if (hasNotFinishedAdjustment) {
                    this.recyclerView.smoothScrollBy(0, -offsetToMove)
                    return
                }
            }

            // Reached only once the landing is accepted, so the callback fires once for this
            // listener before it is removed.
            onLandingStateChanged?.invoke()
            recyclerView.removeOnScrollListener(this)
        }
    }
}
