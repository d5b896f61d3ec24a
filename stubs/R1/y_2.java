// Stand-in for R1.y_2, an obfuscated Compose UI class: a node's layout coordinates, its size packed in
// one long (width in the upper, height in the lower 32 bits; b gives it) and its top left in the window
// (packed floats, x in the upper half); h turns a local position into a window one.
package R1;

public final class y_2 {
    private final long packed;

    public y_2(long packed) {
        this.packed = packed;
    }

    public y_2(int width, int height) {
        this(((long) width << 32) | (height & 0xFFFFFFFFL));
    }

    public long b() {
        return packed;
    }

    private long windowPosition;

    /** Places the node with its top left at windowX, windowY in the window. */
    public y_2(int width, int height, float windowX, float windowY) {
        this(width, height);
        windowPosition = pack(windowX, windowY);
    }

    /** The window position of local, a position in this node (packed floats, x in the upper half). */
    public long h(long local) {
        return pack(Float.intBitsToFloat((int) (windowPosition >> 32)) + Float.intBitsToFloat((int) (local >> 32)),
                Float.intBitsToFloat((int) windowPosition) + Float.intBitsToFloat((int) local));
    }

    private static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
