// Stand-in for Fj.g0_2, an obfuscated enum of kotlin-reflect: the variance of a type parameter or
// projection.
package Fj;

public enum g0_2 {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}
