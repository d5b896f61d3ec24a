// Stand-in for R1.j0_2, an obfuscated Compose UI modifier node (an AAR): the window-insets rulers
// node; S holds its state: Q the inset types it serves, R the bounds of the display cutouts, S the
// rulers of each cutout (same order as R).
package R1;

import java.util.ArrayList;
import java.util.List;

public final class j0_2 {
    public final State S = new State();

    public static final class State {
        public final Types Q = new Types();
        public final Bounds R = new Bounds();
        public final List<r_2> S = new ArrayList<>();
    }

    /** The inset types; h counts them. */
    public static final class Types {
        public final List<Object> types = new ArrayList<>();

        public int h() {
            return types.size();
        }
    }

    /** The cutout bounds (each a state holding a Rect): a holds them, b counts them, h tells whether any. */
    public static final class Bounds {
        public Object[] a = new Object[0];
        public int b;

        public boolean h() {
            return b > 0;
        }

        public void add(Object bounds) {
            Object[] next = java.util.Arrays.copyOf(a, b + 1);
            next[b] = bounds;
            a = next;
            b++;
        }
    }
}
