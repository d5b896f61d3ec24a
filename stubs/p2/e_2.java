// Stand-in for p2.e_2, the obfuscated name of Compose's Dp: a length in density-independent
// pixels, equal when the values are.
package p2;

public final class e_2 {
    public final float a;

    public e_2(float value) {
        this.a = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && Float.compare(a, ((e_2) other).a) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }

    @Override
    public String toString() {
        return a + ".dp";
    }

    public e_2(int value) {
        this((float) value);
    }

    /** The value, under its other shrunk name. */
    public float getP() {
        return a;
    }
}
