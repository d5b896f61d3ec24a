package touch;

import android.graphics.Rect;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drag state of a list whose items are dragged: the item held, where it started and how far
 * it moved, and the callback that scales edge scrolling. lastUpdateMs is Long.MIN_VALUE while the
 * held item is within the list's bounds.
 */
public class DragHelper {
    public final RecyclerView recyclerView;
    public final ItemTouchHelper.Callback callback;
    public RecyclerView.ViewHolder viewHolder;
    public long lastUpdateMs = Long.MIN_VALUE;
    public Rect tmpRect;
    public float selectedStartX;
    public float selectedStartY;
    public float dX;
    public float dY;
    /** The queued scroll tick, removed before each repost. */
    public Runnable scrollScheduler;

    public DragHelper(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    /** Picks up holder at its view's place; the offsets start at zero. */
    public void select(RecyclerView.ViewHolder holder) {
        viewHolder = holder;
        if (holder != null) {
            selectedStartX = holder.itemView.getLeft();
            selectedStartY = holder.itemView.getTop();
        }
        dX = 0f;
        dY = 0f;
    }

    /** Moves the held item's view to its start plus the offsets. */
    public void updateDrag(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(selectedStartX + dX - holder.itemView.getLeft());
        holder.itemView.setTranslationY(selectedStartY + dY - holder.itemView.getTop());
    }
}
