// Stand-in for androidx.recyclerview's ItemTouchHelper (an AAR, not on a Maven class path): starts
// drags of list items for its callback; the stand-in has no touch gestures of its own.
package androidx.recyclerview.widget;

public class ItemTouchHelper {
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    /** Told when an item is picked up for a drag or a swipe, or let go. */
    public abstract static class Callback {
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }
    }

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder dragging;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        dragging = viewHolder;
        callback.onSelectedChanged(viewHolder, ACTION_STATE_DRAG);
    }

    /** The item being dragged, if any. */
    public RecyclerView.ViewHolder getDraggingViewHolder() {
        return dragging;
    }
}
