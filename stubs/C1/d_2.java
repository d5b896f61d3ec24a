// Stand-in for C1.d_2, the obfuscated name of Compose's draw scope, over a platform canvas: v gives
// its context, L turns dp into pixels, g gives the drawing size (width's float bits in the high 32
// bits, height's in the low 32).
package C1;

public class d_2 {
    private final b_2 context;
    private final float width;
    private final float height;
    private final float density;

    public d_2(android.graphics.Canvas canvas, float width, float height, float density) {
        this.context = new b_2(new A1.q_2(canvas));
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public b_2 v() {
        return context;
    }

    public float L(float dp) {
        return dp * density;
    }

    public long g() {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
