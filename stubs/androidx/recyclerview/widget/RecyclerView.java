// Stand-in for androidx.recyclerview's RecyclerView (an AAR, not on a Maven class path): a
// vertical list that makes one holder for each of its adapter's items, lays them out through
// its LayoutManager and scrolls them by offset (a finger dragged up or down scrolls it); an item changed with a payload gets it at its next bind. It does not recycle views; a smooth scroll moves
// in one step on the next frame.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter notification, whatever its range, ends in notifyDataSetChanged, whose observer
 * calls rebuild(): it drops all holders and creates and binds one per item, so holders stay
 * indexed by position and are never reused, and the LayoutManager places all of them, offscreen
 * ones included, by its single offset. The library instead updates only the items told and
 * attaches just the rows in view.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean hasFixedSize;

    /** Whether the list's size stays the same when its items change. */
    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored; nothing in this stub's layout reads it.
        this.hasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.observers.remove(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.observers.add(observer);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Unlike the library, which throws IllegalArgumentException for a manager already attached
        // to another list and detaches the old one, this only points the new manager at this list.
        if (layoutManager != null) layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    @Override
    public void scrollBy(int x, int y) {
        if (layoutManager == null) return;
        int consumed = layoutManager.scrollVerticallyBy(y);
        dispatchScrolled(0, consumed);
    }

    /** Moves in one step on the next frame, telling the scroll listeners as a smooth scroll does. */
    public void smoothScrollBy(int dx, int dy) {
        smooth(() -> scrollBy(dx, dy));
    }

    private Runnable pendingSmoothScroll;

    private void smooth(Runnable move) {
        stopScroll();
        dispatchScrollState(SCROLL_STATE_SETTLING);
        pendingSmoothScroll = () -> {
            pendingSmoothScroll = null;
            move.run();
            dispatchScrollState(SCROLL_STATE_IDLE);
        };
        post(pendingSmoothScroll);
    }

    public void scrollToPosition(int position) {
        if (layoutManager != null) layoutManager.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        smooth(() -> {
            if (layoutManager == null) return;
            int before = layoutManager.windowTop();
            layoutManager.scrollToPosition(position);
            dispatchScrolled(0, layoutManager.windowTop() - before);
        });
    }

    /** Drops a smooth scroll that has not moved yet. */
    public void stopScroll() {
        // Unlike the library, which also reports SCROLL_STATE_IDLE to the scroll listeners, this
        // only drops the pending move, so a dropped smooth scroll's SETTLING gets no IDLE from
        // here.
        if (pendingSmoothScroll != null) {
            removeCallbacks(pendingSmoothScroll);
            pendingSmoothScroll = null;
        }
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every in-range position has a holder here, offscreen or not; the library gives null for
        // a position with no laid-out view.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** The holder whose item has the given stable id, or null. */
    public ViewHolder findViewHolderForItemId(long id) {
        if (adapter == null || !adapter.hasStableIds()) return null;
        for (ViewHolder h : holders) {
            if (adapter.getItemId(h.position) == id) return h;
        }
        return null;
    }

    /** Told of the list's touches before its rows are: a drag helper follows a held row with them. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, android.view.MotionEvent e);

        void onTouchEvent(RecyclerView rv, android.view.MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    private final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    private OnItemTouchListener touchTaker;

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.remove(listener);
        if (touchTaker == listener) touchTaker = null;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent e) {
        for (OnItemTouchListener l : new ArrayList<>(itemTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e)) {
                touchTaker = l;
                return true;
            }
        }
        return followDrag(e) || super.onInterceptTouchEvent(e);
    }

    private float dragDownY;
    private float dragLastY;
    private boolean dragging;

    /** A finger moved up or down past the touch slop drags the list: it scrolls with the finger until it lifts. */
    private boolean followDrag(android.view.MotionEvent e) {
        switch (e.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                dragDownY = dragLastY = e.getY();
                dragging = false;
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(e.getY() - dragDownY) > android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    dispatchScrollState(SCROLL_STATE_DRAGGING);
                }
                int dy = Math.round(dragLastY - e.getY());
                if (dragging && dy != 0) {
                    scrollBy(0, dy);
                    dragLastY = e.getY();
                }
                break;
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                // Unlike the library, a quick release never flings: the list stays where the
                // finger left it and goes straight to IDLE.
                if (dragging) {
                    dragging = false;
                    dispatchScrollState(SCROLL_STATE_IDLE);
                    return true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent e) {
        if (touchTaker == null) {
            followDrag(e);
            return true;
        }
        touchTaker.onTouchEvent(this, e);
        int action = e.getActionMasked();
        if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
            touchTaker = null;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener l : new ArrayList<>(itemTouchListeners)) {
            l.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /** The topmost row view (as it is drawn, moved by its translation) under the point, or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    /** The holder of one of the list's row views, or null for a view that is no row of it. */
    public ViewHolder getChildViewHolder(View child) {
        // The library throws IllegalArgumentException for a view whose parent is another view;
        // this stub just gives null.
        for (ViewHolder h : holders) {
            if (h.itemView == child) return h;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) return i;
        }
        return NO_POSITION;
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    private void dispatchScrollState(int state) {
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, state);
    }

    /** Makes and binds one holder for each item. */
    void rebuild() {
        // Old holders are dropped without onViewRecycled, which this stub never calls, unlike the
        // library.
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                holder.position = i;
                holder.owner = this;
                holders.add(holder);
                @SuppressWarnings("unchecked") List<Object> payloads = (List<Object>) adapter.payloads.remove(i);
                adapter.onBindViewHolder(holder, i, payloads == null ? new ArrayList<>() : payloads);
                addView(holder.itemView);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int content = 0;
        for (ViewHolder h : holders) {
            h.itemView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            content += h.itemView.getMeasuredHeight();
        }
        int height;
        int mode = MeasureSpec.getMode(heightSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightSpec);
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(MeasureSpec.getSize(heightSpec), content + getPaddingTop() + getPaddingBottom());
        } else {
            height = content + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null) layoutManager.layoutChildren();
    }

    /** Draws between and around item views; the stand-in keeps them for the list. */
    public abstract static class ItemDecoration {
        /** The space to leave around an item view; none unless a decoration says otherwise. */
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        /** Draws under the item views; nothing unless a decoration says otherwise. */
        public void onDraw(android.graphics.Canvas c, RecyclerView parent, State state) {
        }
    }

    /**
     * No layout or draw step reads this list, so decorations change nothing on screen, unlike the
     * library.
     */
    private final List<ItemDecoration> itemDecorations = new ArrayList<>();

    public void addItemDecoration(ItemDecoration decoration) {
        itemDecorations.add(decoration);
    }

    /** Animates item changes; the stand-in keeps it, and draws changes at once. */
    public abstract static class ItemAnimator {
    }

    /**
     * Null until set, unlike the library, whose getItemAnimator gives a DefaultItemAnimator by
     * default.
     */
    private ItemAnimator itemAnimator;

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        itemDecorations.remove(decoration);
    }

    public int getItemDecorationCount() {
        return itemDecorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return itemDecorations.get(index);
    }

    /** The layout params of an item view. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Unlike the library, which throws IllegalStateException when no LayoutManager is set,
        // this falls back to wrap-content params.
        return layoutManager != null ? layoutManager.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean stableIds;

        public void setHasStableIds(boolean hasStableIds) {
            // Unlike the library, which throws IllegalStateException when this changes while
            // observers are registered, this stub always accepts it.
            stableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return stableIds;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Binds the item with the changes told for it since it was last bound (none: a full bind). */
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        /** The changes told for each item since it was last bound. */
        final java.util.Map<Integer, List<Object>> payloads = new java.util.HashMap<>();

        public abstract int getItemCount();

        /** Told when a holder's item view leaves the list; adapters free what the holder holds. */
        public void onViewRecycled(VH holder) {
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        /**
         * Rebuilds every holder, not just this one.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        /** The item changed in the way the payload tells; its next bind is given the payload. */
        public final void notifyItemChanged(int position, Object payload) {
            if (payload != null) {
                List<Object> told = payloads.get(position);
                if (told == null) {
                    told = new ArrayList<>();
                    payloads.put(position, told);
                }
                told.add(payload);
            }
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }

        /** The items changed in the way the payload tells; each one's next bind is given the payload. */
        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            // Each position triggers its own full rebuild, so a range of 3 rebuilds the list three
            // times; an empty range rebuilds once.
            for (int position = start; position < start + count; position++) {
                notifyItemChanged(position, payload);
            }
            if (count == 0) {
                notifyDataSetChanged();
            }
        }
    }

    /** The state of a layout pass: how many items the list shows. */
    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : position;
        }

        public final int getBindingAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getLayoutPosition() {
            return getAdapterPosition();
        }

        boolean recyclable = true;

        /** Whether the list may reuse this holder; false while an animation holds its view. */
        public final void setIsRecyclable(boolean recyclable) {
            // The library counts paired calls and reports recyclable only when they balance; this
            // keeps just the last value.
            this.recyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return recyclable;
        }
    }

    /**
     * Places the list's item views and keeps its scroll offset: the distance scrolled from the
     * list's start edge (the top, or the bottom when the layout is reversed, where item 0 lies).
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /** The layout params an item view gets when it has none. */
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        int offset;
        boolean reverse;

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        /** The item views laid out in the visible window, as a real layout attaches only those. */
        public int getChildCount() {
            if (recyclerView == null) return 0;
            int n = 0;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View v = recyclerView.getChildAt(i);
                if (v.getBottom() > recyclerView.getPaddingTop() && v.getTop() < recyclerView.getHeight() - recyclerView.getPaddingBottom()) n++;
            }
            return n;
        }

        public View findViewByPosition(int position) {
            // Gives the view of any bound item, offscreen too; the library gives only laid-out
            // views.
            ViewHolder h = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }

        /** Scrolls the least that shows the item whole (or its start, when it is taller). */
        public void scrollToPosition(int position) {
            if (recyclerView == null || position < 0 || position >= recyclerView.holders.size()) return;
            int top = contentTop(position);
            int height = recyclerView.holders.get(position).itemView.getMeasuredHeight();
            int window = windowTop();
            int s = window;
            if (top < window) {
                s = top;
            } else if (top + height > window + viewport()) {
                s = Math.min(top, top + height - viewport());
            }
            setWindowTop(s);
            layoutChildren();
        }

        int scrollVerticallyBy(int dy) {
            int before = windowTop();
            setWindowTop(before + dy);
            layoutChildren();
            return windowTop() - before;
        }

        /** The top of item position in content coordinates. */
        int contentTop(int position) {
            int y = 0;
            if (reverse) {
                for (int i = recyclerView.holders.size() - 1; i > position; i--) y += recyclerView.holders.get(i).itemView.getMeasuredHeight();
            } else {
                for (int i = 0; i < position; i++) y += recyclerView.holders.get(i).itemView.getMeasuredHeight();
            }
            return y;
        }

        int contentHeight() {
            int content = 0;
            for (ViewHolder h : recyclerView.holders) content += h.itemView.getMeasuredHeight();
            return content;
        }

        int viewport() {
            return recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }

        int maxScroll() {
            return Math.max(0, contentHeight() - viewport());
        }

        /** The content coordinate shown at the viewport's top. */
        int windowTop() {
            int max = maxScroll();
            int o = Math.max(0, Math.min(offset, max));
            return reverse ? max - o : o;
        }

        void setWindowTop(int s) {
            int max = maxScroll();
            s = Math.max(0, Math.min(s, max));
            offset = reverse ? max - s : s;
        }

        void layoutChildren() {
            if (recyclerView == null) return;
            int left = recyclerView.getPaddingLeft();
            int origin = recyclerView.getPaddingTop() - windowTop();
            for (int i = 0; i < recyclerView.holders.size(); i++) {
                View v = recyclerView.holders.get(i).itemView;
                int y = origin + contentTop(i);
                v.layout(left, y, left + v.getMeasuredWidth(), y + v.getMeasuredHeight());
            }
        }

        /** The stand-in draws no item decorations, so every inset is zero. */
        public void calculateItemDecorationsForChild(View child, android.graphics.Rect outRect) {
            outRect.set(0, 0, 0, 0);
        }

        /** The stand-in lays items out in one vertical column. */
        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return true;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
