// Stand-in for J0.D_2, the obfuscated name of Compose foundation's LazyListState (an AAR): h gives the
// index of the first visible item; e is the scroll position, whose b holds that index and c how far
// the item is scrolled (pixels); i tells whether a scroll is in progress.
package J0;

public final class D_2 {
    public final Position e;

    /** The list's scrolling: a() tells whether a scroll is in progress, b sets it as a drag or fling starts and ends. */
    public final Scrolling i = new Scrolling();

    public static final class Scrolling {
        private volatile boolean inProgress;

        public boolean a() {
            return inProgress;
        }

        public void b(boolean inProgress) {
            this.inProgress = inProgress;
        }
    }

    public D_2(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.e = new Position(firstVisibleItemIndex, firstVisibleItemScrollOffset);
    }

    public int h() {
        return e.b.h();
    }

    /** Scrolls so that item index is first, offset pixels in. */
    public void scrollTo(int index, int offset) {
        // Only sets both numbers; LazyListState.scrollToItem suspends and remeasures the list.
        e.b.j(index);
        e.c.j(offset);
    }

    /** Where the list is scrolled to: the first visible item (b) and its scroll offset (c). */
    public static final class Position {
        public final IntState b;
        public final IntState c;

        Position(int index, int offset) {
            this.b = new IntState(index);
            this.c = new IntState(offset);
        }
    }

    /** An int its readers observe (h reads it, j sets it). */
    public static final class IntState {
        /**
         * Plain volatile: a change notifies no reader, unlike Compose's snapshot state.
         */
        private volatile int value;

        IntState(int value) {
            this.value = value;
        }

        public int h() {
            return value;
        }

        public void j(int value) {
            this.value = value;
        }
    }
}
