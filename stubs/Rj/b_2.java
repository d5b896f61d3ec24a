// Stand-in for Rj.b_2, kotlin's Duration (obfuscated name, bundled): p is its raw value.
package Rj;

public final class b_2 {
    public final long p;

    public b_2(long raw) {
        this.p = raw;
    }
}
