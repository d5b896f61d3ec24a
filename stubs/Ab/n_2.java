// Stand-in for Ab.n_2, an obfuscated class of a layout library (an AAR): a size of a view; b its
// kind (an enum as R8 stores it, 1-based: 1 auto, 2 points, 3 percent), a its value.
package Ab;

public final class n_2 {
    public final int b;
    private final float value;

    public n_2(int kind, float value) {
        this.b = kind;
        this.value = value;
    }

    public float a() {
        return value;
    }
}
