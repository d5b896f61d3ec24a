// Stand-in for z1.c, the obfuscated name of Compose's Rect: a rectangle's left (a), top (b),
// right (c_2) and bottom (d) edges.
package z1;

public final class c {
    public final float a;
    public final float b;
    public final float c_2;
    public final float d;

    public c(float left, float top, float right, float bottom) {
        this.a = left;
        this.b = top;
        this.c_2 = right;
        this.d = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c)) {
            return false;
        }
        c rect = (c) other;
        return Float.compare(a, rect.a) == 0 && Float.compare(b, rect.b) == 0
                && Float.compare(c_2, rect.c_2) == 0 && Float.compare(d, rect.d) == 0;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(a) * 31 + Float.hashCode(b)) * 31 + Float.hashCode(c_2)) * 31 + Float.hashCode(d);
    }

    @Override
    public String toString() {
        return "Rect.fromLTRB(" + a + ", " + b + ", " + c_2 + ", " + d + ')';
    }
}
