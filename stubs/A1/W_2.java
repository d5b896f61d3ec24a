// Stand-in for A1.W_2, an obfuscated class of Compose UI graphics (an AAR): a colour, packed in a long
// (a).
package A1;

public final class W_2 {
    public final long a;

    public W_2(long value) {
        this.a = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof W_2 && ((W_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
