// Stand-in for J0.G_2, the obfuscated name of Compose foundation's LazyListState (an AAR): the
// scroll state of a lazy list; a remembers one starting at the given item.
package J0;

public final class G_2 {
    public int firstVisibleItemIndex;

    private G_2(int firstVisibleItemIndex) {
        this.firstVisibleItemIndex = firstVisibleItemIndex;
    }

    /**
     * New each call; rememberLazyListState keeps one across recompositions.
     */
    public static G_2 a(int firstVisibleItemIndex) {
        return new G_2(firstVisibleItemIndex);
    }
}
