// Stand-in for t1.c, an obfuscated Alignment of Compose UI: a place by horizontal and vertical bias
// (-1 start/top, 1 end/bottom); p is top start.
package t1;

public final class c implements androidx.compose.ui.Alignment {
    public static final c p = new c(-1f, -1f);

    public final float horizontalBias;
    public final float verticalBias;

    public c(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /** The centre. */
    public static final c Q = new c(0f, 0f);
    /** Centre start (H). */
    public static final c H = new c(-1f, 0f);
    /** Bottom centre (L). */
    public static final c L = new c(0f, 1f);
}
