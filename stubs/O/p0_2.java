// Stand-in for O.p0_2, an obfuscated class of a bundled library: a configuration, C being the
// default one.
package O;

public final class p0_2 {
    public static final p0_2 C = new p0_2();

    private p0_2() {
    }
}
