// Stand-in for W6.b_2, an obfuscated class of a layout library (an AAR): b parses a colour string
// ("#RRGGBB", "#AARRGGBB" or a colour name) into a packed colour, the ARGB value in the upper 32 bits.
package W6;

public final class b_2 {
    private b_2() {
    }

    public static long b(String color) {
        return ((long) android.graphics.Color.parseColor(color)) << 32;
    }
}
