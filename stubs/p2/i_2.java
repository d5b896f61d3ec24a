// Stand-in for p2.i_2, Compose UI's Offset (obfuscated name, an AAR): two floats packed in a long
// (x upper, y lower 32 bits); a tells whether two packed offsets are equal.
package p2;

public final class i_2 {
    /** As a value (a boxed offset): the packed long as given. */
    public final long a;

    public i_2(long packed) {
        this.a = packed;
    }

    public static boolean a(long first, long second) {
        return first == second;
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static long plus(long first, long second) {
        return pack(x(first) + x(second), y(first) + y(second));
    }
}
