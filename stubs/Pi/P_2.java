// Stand-in for Pi.P_2, an obfuscated class of kotlin-reflect: the source of a declaration; a is
// the one for declarations with no source.
package Pi;

public final class P_2 {
    public static final P_2 a = new P_2();

    private P_2() {
    }

    @Override
    public String toString() {
        return "NO_SOURCE";
    }
}
