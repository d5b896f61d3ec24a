// Stand-in for H2.d_2, the obfuscated name of AndroidX core's ColorUtils: n sets a colour's alpha
// (0 to 255).
package H2;

public final class d_2 {
    private d_2() {
    }

    public static int n(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
