// Stand-in for p2.k_2, an obfuscated Compose class: a measured size packed in one long, the width
// in the high 32 bits and the height in the low 32 bits.
package p2;

public final class k_2 {
    public final long a;

    public k_2(long packed) {
        this.a = packed;
    }
}
