// Stand-in for A1.O_2, an obfuscated Compose graphics file of functions: C gives a colour's ARGB
// int (the colour long holds it in its high 32 bits), e makes that colour long from an ARGB value, h
// makes a new paint.
package A1;

public final class O_2 {
    private O_2() {
    }

    public static int C(long color) {
        return (int) (color >>> 32);
    }

    public static long e(long argb) {
        return argb << 32;
    }

    public static g_2 h() {
        return new g_2();
    }

    /** The rectangle shape. */
    public static final androidx.compose.ui.graphics.Shape a = new androidx.compose.ui.graphics.Shape() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    /** The colour long of an ARGB int. */
    public static long c(int argb) {
        return ((long) argb & 0xFFFFFFFFL) << 32;
    }
}
