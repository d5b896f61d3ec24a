// Stand-in for R1.y_2, an obfuscated Compose UI class: a size packed in one long (width in the upper,
// height in the lower 32 bits); b gives the packed value.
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
}
