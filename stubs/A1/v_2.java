// Stand-in for A1.v_2, an obfuscated Compose graphics class of colour functions: c copies a colour
// (ARGB in the high 32 bits of the long) with another alpha (0 to 1); b, f and m are black, white and
// transparent.
package A1;

public final class v_2 {
    private v_2() {
    }

    public static final long b = 0xFF000000L << 32;
    public static final long f = 0xFFFFFFFFL << 32;
    public static final long m = 0L;

    public static long c(long color, float alpha) {
        int argb = (int) (color >>> 32);
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return ((long) ((argb & 0x00FFFFFF) | (a << 24))) << 32;
    }

    /** The alpha (0 to 1) of a colour. */
    public static float e(long color) {
        return ((int) (color >>> 56) & 0xFF) / 255f;
    }

    /** As a value: one colour long. */
    public long a;

    public v_2(long color) {
        this.a = color;
    }
}
