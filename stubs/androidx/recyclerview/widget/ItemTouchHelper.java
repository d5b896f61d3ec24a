// Stand-in for androidx.recyclerview's ItemTouchHelper (an AAR, not on a Maven class path): starts
// drags of list items for its callback and follows them with the list's touches: a held item
// brought over another asks the callback to move it there, and letting go ends the drag. A row
// pressed and moved sideways past the touch slop (in a direction the callback lets it be swiped)
// is selected for a swipe until the touch ends. It draws nothing.
package androidx.recyclerview.widget;

/**
 * Never scrolls the list, animates or calls onSwiped: a swiped row is only selected and then
 * returned to idle when the touch ends, whereas the library dismisses a row swiped far enough.
 */
public class ItemTouchHelper {
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    /** Told when an item is picked up for a drag or a swipe, or let go. */
    public abstract static class Callback {
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /** The directions (LEFT, RIGHT) the row may be swiped in: none unless the callback says. */
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return 0;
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
            // Linear in both ratios here, whereas the library eases them so its scroll starts
            // slower; with density 2, viewSize 100, outOfBounds 50 and 1000 ms this gives 40 × 0.5
            // × 0.5 = 10. This helper never calls it.
            int value = (int) (Math.signum(outOfBounds) * maxScroll * outRatio * timeRatio);
            return value != 0 ? value : (outOfBounds > 0 ? 1 : -1);
        }

        /**
         * Whether the dragged item took the target's place; a callback that moves no items
         * (a swipe's) keeps them where they are.
         */
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returns false here, whereas in the library onMove is abstract, so every callback
            // must decide.
            return false;
        }
    }

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder dragging;
    /** The row being swiped, and the row pressed (with where) that may become it. */
    private RecyclerView.ViewHolder swiping;
    private RecyclerView.ViewHolder pressed;
    private float downX;
    private float downY;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    /** Takes the list's touches while an item is held. */
    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, android.view.MotionEvent e) {
            if (dragging == null && swiping == null) {
                return watchForSwipe(e);
            }
            onTouchEvent(rv, e);
            return true;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, android.view.MotionEvent e) {
            int action = e.getActionMasked();
            if (swiping != null && (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL)) {
                endSwipe();
            }
            follow(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept && dragging != null) {
                endDrag();
            }
            if (disallowIntercept && swiping != null) {
                endSwipe();
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(touchListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(touchListener);
        }
    }

    /** Moves the held item over the item under the touch, and lets it go when the touch ends. */
    private void follow(android.view.MotionEvent e) {
        if (dragging == null || recyclerView == null) {
            return;
        }
        int action = e.getActionMasked();
        if (action == android.view.MotionEvent.ACTION_MOVE) {
            android.view.View under = recyclerView.findChildViewUnder(e.getX(), e.getY());
            RecyclerView.ViewHolder target = under == null ? null : recyclerView.getChildViewHolder(under);
            // Any other row under the touch is a target here, whereas the library waits for a move
            // threshold, asks canDropOver and chooseDropTarget, and calls onMoved after a true
            // onMove.
            if (target != null && target != dragging) {
                int to = target.getAdapterPosition();
                if (callback.onMove(recyclerView, dragging, target)) {
                    // The list makes its rows anew after a move: keep holding the item in its new place.
                    RecyclerView.ViewHolder moved = recyclerView.findViewHolderForAdapterPosition(to);
                    if (moved != null) {
                        dragging = moved;
                    }
                }
            }
        } else if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
            endDrag();
        }
    }

    /**
     * Keeps the row a touch goes down on; once the touch moves sideways past the slop, further
     * than up or down, in a direction the callback allows, that row is selected for a swipe.
     */
    private boolean watchForSwipe(android.view.MotionEvent e) {
        int action = e.getActionMasked();
        if (action == android.view.MotionEvent.ACTION_DOWN) {
            android.view.View under = recyclerView.findChildViewUnder(e.getX(), e.getY());
            pressed = under == null ? null : recyclerView.getChildViewHolder(under);
            downX = e.getX();
            downY = e.getY();
        } else if (action == android.view.MotionEvent.ACTION_MOVE && pressed != null) {
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            int slop = android.view.ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            int direction = dx < 0 ? LEFT : RIGHT;
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)
                    && (callback.getSwipeDirs(recyclerView, pressed) & direction) != 0) {
                swiping = pressed;
                pressed = null;
                callback.onSelectedChanged(swiping, ACTION_STATE_SWIPE);
                return true;
            }
        } else if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
            pressed = null;
        }
        return false;
    }

    private void endSwipe() {
        swiping = null;
        callback.onSelectedChanged(null, ACTION_STATE_IDLE);
    }

    private void endDrag() {
        dragging = null;
        callback.onSelectedChanged(null, ACTION_STATE_IDLE);
    }

    /**
     * Starts at once for any holder, whereas the library first checks the callback's drag flags
     * and that the holder belongs to its list.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        dragging = viewHolder;
        callback.onSelectedChanged(viewHolder, ACTION_STATE_DRAG);
    }

    /** The item being dragged, if any. */
    public RecyclerView.ViewHolder getDraggingViewHolder() {
        return dragging;
    }
}
