/*
 * Tells TypeSubstitutor.substitute where the type being replaced stands.
 */
package types

/** Where a type stands: neither in nor out, or only in, or only out. */
enum class Variance {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE,
}
