// Stand-in for ac.h, an obfuscated class of a layout library (an AAR): a resolved size, a in pixels
// (or -1 match parent, -2 wrap content) and b whether it is an exact pixel size.
package ac;

public final class h {
    public final int a;
    public final boolean b;

    public h(int size, boolean exact) {
        this.a = size;
        this.b = exact;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h && ((h) other).a == a && ((h) other).b == b;
    }

    @Override
    public int hashCode() {
        return a * 31 + (b ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Size(" + a + ", " + b + ")";
    }
}
