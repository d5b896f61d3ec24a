/*
 * Adds left and right offsets between list items, mirrored for right-to-left layouts. Every item
 * except the first gets a 4 dp leading gap, and the last item gets a 16 dp trailing gap. A single
 * item therefore gets only the 16 dp gap.
 */
package app.chat.ui4

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.uikit.ToastHelper
import app.support.DimenUtil

internal class SpacingItemDecoration(
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Don't add extra spacing on the first item
        if (position != 0) {
            // In right-to-left layouts the leading side is the right, so the gap moves there.
            if (ToastHelper.isRtl()) {
                outRect.right = DimenUtil.dpToPx(4)
            }else {
                outRect.left = DimenUtil.dpToPx(4)
            }
        }
        // Add end padding on the last item
        if (position == state.itemCount - 1) {
            if (ToastHelper.isRtl()) {
                outRect.left = DimenUtil.dpToPx(16)
            } else {
                outRect.right = DimenUtil.dpToPx(16)
            }
        }
    }
}
