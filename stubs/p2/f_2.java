// Stand-in for p2.f_2, an obfuscated Compose class (not published under this name): two floats (x and
// y) packed in one long, x's bits in the high 32 bits.
package p2;

public final class f_2 {
    public final long a;

    public f_2(long packed) {
        this.a = packed;
    }
}
