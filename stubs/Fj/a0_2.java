// Stand-in for Fj.a0_2, an obfuscated class of kotlin-reflect: b combines a parameter's declared
// variance with a projection's; two opposite variances conflict.
package Fj;

public final class a0_2 {
    private a0_2() {
    }

    public static g0_2 b(g0_2 parameterVariance, g0_2 projectionKind) {
        if (parameterVariance == g0_2.INVARIANT) {
            return projectionKind;
        }
        if (projectionKind == g0_2.INVARIANT || projectionKind == parameterVariance) {
            return parameterVariance;
        }
        throw new AssertionError("Variance conflict: type parameter variance '" + parameterVariance
                + "' and projection kind '" + projectionKind + "' cannot be combined");
    }
}
