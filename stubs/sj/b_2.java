// Stand-in for sj.b_2, an obfuscated class of kotlin-reflect: the constructor of a captured type,
// holding the projection it captured.
package sj;

public final class b_2 extends Fj.A_2.Constructor {
    public final Fj.U_2 projection;

    public b_2(Fj.U_2 projection) {
        super(null);
        this.projection = projection;
    }
}
