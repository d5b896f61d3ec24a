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

        /**
         * How far to scroll while a dragged view is outOfBounds pixels past the list's edge: up to
         * 20 dp a tick, more the further out the view is (relative to its size) and the longer it
         * has been held out (full speed after 2 s); never 0 while it is out.
         */
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int outOfBounds, long msSinceStartScroll) {
            float maxScroll = 20f * recyclerView.getResources().getDisplayMetrics().density;
            float outRatio = Math.min(1f, Math.abs(outOfBounds) / (float) Math.max(1, viewSize));
            float timeRatio = Math.min(1f, msSinceStartScroll / 2000f);
            int value = (int) (Math.signum(outOfBounds) * maxScroll * outRatio * timeRatio);
            return value != 0 ? value : (outOfBounds > 0 ? 1 : -1);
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
