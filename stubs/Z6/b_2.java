// Stand-in for Z6.b_2, an obfuscated class of a layout library (an AAR): a colour for light (a) and
// dark (b) themes, each a packed colour.
package Z6;

public final class b_2 {
    public final long a;
    public final long b;

    public b_2(long light, long dark) {
        this.a = light;
        this.b = dark;
    }

    /** The colour for the theme: dark or light. */
    public long a(boolean darkTheme) {
        return darkTheme ? b : a;
    }
}
