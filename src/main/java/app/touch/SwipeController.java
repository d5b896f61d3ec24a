/*
 * The callback that ChatMessageController consults for flags and selection changes. Subclasses
 * supply getMovementFlags and may keep the default clearView, which zeroes the row's translation
 * on both axes.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What a list's rows may do under its ChatMessageController: the directions they are swiped or
 * dragged in (getMovementFlags), hearing a row picked up or let go (onSelectedChanged), and putting a
 * row back where it lies once it has come to rest (clearView).
 */
public abstract class SwipeController extends ItemTouchHelper.Callback {
    public static final int UP = 1;
    public static final int DOWN = 2;

    /**
     * The directions (UP, DOWN, ItemTouchHelper.LEFT, RIGHT) rows move in, packed: any at all in bits
     * 0-7, the swipe's in bits 8-15 and the drag's in bits 16-23.
     */
    public abstract int getMovementFlags(RecyclerView recyclerView);

    /**
     * Each flag set must fit in 8 bits or it spills into the next byte. For example, drag DOWN (2)
     * with swipe 12 gives 14 | 3072 | 131072 = 134158.
     */
    public static int makeMovementFlags(int dragFlags, int swipeFlags) {
        return (dragFlags | swipeFlags) | (swipeFlags << 8) | (dragFlags << 16);
    }

    /** The row is back in its place: the offset it was moved by goes. */
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setTranslationX(0f);
        viewHolder.itemView.setTranslationY(0f);
    }
}
