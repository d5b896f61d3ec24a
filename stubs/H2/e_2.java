// Stand-in for H2.e_2, AndroidX core's Insets (obfuscated name, an AAR): left a, top b, right c,
// bottom d; e has none.
package H2;

public final class e_2 {
    public static final e_2 e = new e_2(0, 0, 0, 0);

    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public e_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
