// Stand-in for R1.r_2, an obfuscated Compose UI class (an AAR): the four rulers of one display
// cutout: b left, d top, c right, a bottom.
package R1;

public final class r_2 {
    private final Object left;
    private final Object top;
    private final Object right;
    private final Object bottom;

    public r_2(Object left, Object top, Object right, Object bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Object b() {
        return left;
    }

    public Object d() {
        return top;
    }

    public Object c() {
        return right;
    }

    public Object a() {
        return bottom;
    }
}
