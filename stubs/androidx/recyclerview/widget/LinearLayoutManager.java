// Stand-in for androidx.recyclerview's LinearLayoutManager: the vertical layout of the
// RecyclerView stand-in, telling which item positions lie in the visible window.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/**
 * Reports visible positions and scrolls for the vertical stub list; orientation and stackFromEnd
 * are only stored, so items always run top to bottom, unlike the library, which lays out
 * horizontally or from the end when asked.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    private int orientation;
    private boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverse = reverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverse = reverseLayout;
    }

    public boolean getReverseLayout() {
        return reverse;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    public int findFirstVisibleItemPosition() {
        return find(true, false);
    }

    public int findLastVisibleItemPosition() {
        return find(false, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return find(true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return find(false, true);
    }

    /**
     * Unlike the library, which puts the item's top exactly offsetFromTop below the list's top,
     * this first scrolls the least that shows the item, then moves the window up by the offset.
     */
    public void scrollToPositionWithOffset(int position, int offsetFromTop) {
        scrollToPosition(position);
        scrollVerticallyBy(-offsetFromTop);
    }

    private int find(boolean first, boolean completely) {
        if (recyclerView == null) return RecyclerView.NO_POSITION;
        int top = recyclerView.getPaddingTop();
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int found = RecyclerView.NO_POSITION;
        // Positions are counted from item 0, wherever the layout puts it.
        for (int i = 0; i < recyclerView.holders.size(); i++) {
            View v = recyclerView.holders.get(i).itemView;
            boolean visible = completely
                    ? v.getTop() >= top && v.getBottom() <= bottom && v.getHeight() > 0
                    : v.getBottom() > top && v.getTop() < bottom;
            if (visible) {
                if (first) return i;
                found = i;
            }
        }
        return found;
    }
}
