// Stand-in for K0.C_2, an obfuscated class of Compose foundation (an AAR): the state of a lazy list:
// the first visible item and its offset, k and l the modifiers it adds (remeasurement and awaiting
// layout), m its beyond-bounds info (whose k is its modifier), n its interaction source, f its
// scroll interaction source, o its prefetch state.
package K0;

import androidx.compose.ui.Modifier;

public final class C_2 {
    public int firstVisibleItemIndex;
    public int firstVisibleItemScrollOffset;
    /**
     * Empty modifiers: no remeasurement handle or first-layout signal reaches this state, unlike
     * LazyListState's own.
     */
    public final Modifier k = Modifier.Companion;
    public final Modifier l = Modifier.Companion;
    public final BeyondBounds m = new BeyondBounds();
    public final F0.k_2 n = new F0.k_2();
    public final F0.k_2 f = n;
    public final Object o = new Object();

    public C_2(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.firstVisibleItemIndex = firstVisibleItemIndex;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
    }

    /** Scrolls to index, offset pixels into it. */
    public void scrollTo(int index, int offset) {
        firstVisibleItemIndex = index;
        firstVisibleItemScrollOffset = offset;
    }

    /** What is kept of items beyond the visible ones; k is its modifier. */
    public static final class BeyondBounds {
        public final Modifier k = Modifier.Companion;
    }
}
