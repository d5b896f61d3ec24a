// Stand-in for androidx.recyclerview's GridLayoutManager (an AAR, not on a Maven class path): keeps
// the number of columns; items are placed as by the linear layout of the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /** How many columns the item at a position takes: one unless a lookup says otherwise. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    /**
     * Null until set, unlike the library's default lookup, which gives each item one span.
     */
    private SpanSizeLookup spanSizeLookup;

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }
}
