// Stand-in for Fj.J_2, an obfuscated class of kotlin-reflect: a type projection made of a type and a
// variance (invariant when none is given), or the star projection of a type parameter.
package Fj;

public final class J_2 extends U_2 {
    private final A_2 type;
    private final g0_2 variance;
    private final boolean star;

    public J_2(A_2 type, g0_2 variance) {
        this.type = type;
        this.variance = variance;
        this.star = false;
    }

    public J_2(A_2 type) {
        this(type, g0_2.INVARIANT);
    }

    /** The star projection of parameter: its type is the parameter's upper bound, nullable Any. */
    public J_2(Pi.T_2 parameter) {
        // parameter is ignored: every star projection here is nullable Any, where kotlin-reflect
        // uses that parameter's declared upper bound.
        this.type = com.bumptech.glide.d_2.BuiltIns.INSTANCE.n();
        this.variance = g0_2.OUT_VARIANCE;
        this.star = true;
    }

    @Override
    public g0_2 a() {
        return variance;
    }

    @Override
    public A_2 b() {
        return type;
    }

    @Override
    public boolean c() {
        return star;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof J_2 && ((J_2) other).type.equals(type) && ((J_2) other).variance == variance
                && ((J_2) other).star == star;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + variance.hashCode();
    }

    @Override
    public String toString() {
        return star ? "*" : (variance == g0_2.INVARIANT ? "" : (variance == g0_2.IN_VARIANCE ? "in " : "out ")) + type;
    }
}
