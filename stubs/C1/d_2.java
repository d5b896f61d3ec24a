// Stand-in for C1.d_2, the obfuscated name of Compose's draw scope, over a platform canvas: v gives
// its context, L turns dp into pixels, g gives the drawing size (width's float bits in the high 32
// bits, height's in the low 32); M fills a rectangle.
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

    /**
     * Fills a rectangle of color at topLeft of size (both packed: x or width's float bits high, y or
     * height's low) at alpha; style null is a fill. mask marks the defaults taken (2 topLeft: the
     * origin, 4 size: to the scope's edge, 8 alpha: 1).
     */
    public static void M(d_2 scope, long color, long topLeft, long size, float alpha, Object style, int mask) {
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) topLeft);
        float width = (mask & 4) != 0 ? scope.width - left : Float.intBitsToFloat((int) (size >> 32));
        float height = (mask & 4) != 0 ? scope.height - top : Float.intBitsToFloat((int) size);
        if ((mask & 8) != 0) {
            alpha = 1f;
        }
        A1.g_2 paint = A1.O_2.h();
        android.graphics.Paint platformPaint = (android.graphics.Paint) paint.G;
        int argb = A1.O_2.C(color);
        platformPaint.setColor(argb);
        platformPaint.setAlpha(Math.round((argb >>> 24) * Math.max(0f, Math.min(1f, alpha))));
        scope.context.n().j(left, top, left + width, top + height, 0f, 0f, paint);
    }
}
