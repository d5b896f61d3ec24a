// Stand-in for y1.k_2, an obfuscated focus owner of Compose UI (an AAR): a row of focusable items
// in order; h moves the focus by a direction code (1/3/5 back, 2/4/6 forward; 3 left, 4 right,
// 6 down) and tells whether it moved; h (the field) is the focus target node that has the focus.
package y1;

public final class k_2 implements h {
    /** The focus target node that has the focus, if any. */
    public w_2 h;

    private final int count;
    private int focused;

    public k_2(int count, int focused) {
        this.count = count;
        this.focused = focused;
    }

    public int getFocused() {
        return focused;
    }

    public boolean h(int direction) {
        if (focused < 0) {
            return false;
        }
        int next = direction % 2 == 0 ? focused + 1 : focused - 1;
        if (next < 0 || next >= count) {
            return false;
        }
        focused = next;
        return true;
    }

    @Override
    public void clearFocus(boolean force) {
        focused = -1;
    }
}
