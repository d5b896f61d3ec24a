/*
 * Scrolls the chat list to the bottom when its measured height shrinks, provided isInputEnabled or
 * isVisibleFlag is set. heightRef carries the previous height between layout passes and is shared
 * with the code that passed it in.
 */
package app.chat.ui

import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

class RecyclerHeightListener(
    val chatFragment: ChatFragment,
    val heightRef: Ref.IntRef
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?, i: Int, i2: Int, i3: Int, i4: Int, i5: Int,
        i6: Int, i7: Int, i8: Int
    ) {
        val recyclerView = chatFragment.chatViewHolder.recyclerView
        val currentHeight = recyclerView.measuredHeight
        LiveChatUtil.log(
            "ChatRecyclerView: previous height: ${heightRef.element}, current" +
                    " height: $currentHeight, shouldScrollToBottom: ${chatFragment.isInputEnabled}" +
                    ", isLastItemCompletelyVisible: ${chatFragment.isVisibleFlag}"
        )
        // Only a decrease triggers the scroll. For example, a change from 1200 to 800 with
        // isInputEnabled true scrolls, while a change from 800 to 1200 does not.
        if ((chatFragment.isInputEnabled || chatFragment.isVisibleFlag) && currentHeight < heightRef.element) {
            LiveChatUtil.log("ChatRecyclerView: scrolling to bottom")
            chatFragment.scrollToBottom(false)
        }
        // The height is stored after the check, so the next pass compares against this height.
        heightRef.element = currentHeight
    }
}
