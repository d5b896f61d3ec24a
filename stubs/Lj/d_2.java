// Stand-in for Lj.d_2, an obfuscated class of kotlin-reflect: a type argument being approximated: a
// its parameter, b its in (lower) type, c its out (upper) type.
package Lj;

public final class d_2 {
    public final Pi.T_2 a;
    public final Fj.A_2 b;
    public final Fj.A_2 c;

    public d_2(Pi.T_2 parameter, Fj.A_2 inProjection, Fj.A_2 outProjection) {
        this.a = parameter;
        this.b = inProjection;
        this.c = outProjection;
    }
}
