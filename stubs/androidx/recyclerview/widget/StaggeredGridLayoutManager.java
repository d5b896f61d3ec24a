// Stand-in for androidx.recyclerview's StaggeredGridLayoutManager (an AAR, not on a Maven class
// path): keeps the number of columns; items lie as in the linear layout of the RecyclerView
// stand-in, item i in column i % spanCount.
package androidx.recyclerview.widget;

/**
 * Lays items out in one column like the linear stub; spanCount only drives
 * findLastVisibleItemPositions, unlike the library, which lays out spans.
 */
public class StaggeredGridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(null, orientation, false);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /** For each column, the last visible item position in it (NO_POSITION when it shows none). */
    public int[] findLastVisibleItemPositions(int[] into) {
        int[] out = into != null && into.length >= spanCount ? into : new int[spanCount];
        int first = findFirstVisibleItemPosition();
        int last = findLastVisibleItemPosition();
        for (int c = 0; c < spanCount; c++) {
            out[c] = RecyclerView.NO_POSITION;
            for (int p = last; p >= first && p >= 0; p--) {
                if (p % spanCount == c) {
                    out[c] = p;
                    break;
                }
            }
        }
        return out;
    }
}
