// Stand-in for fc.s_2, an obfuscated class of Compose UI (an AAR): y rounds a packed float Offset to a
// packed IntOffset (x upper, y lower 32 bits).
package fc;

public final class s_2 {
    private s_2() {
    }

    public static long y(long offset) {
        int x = Math.round(p2.i_2.x(offset));
        int y = Math.round(p2.i_2.y(offset));
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
