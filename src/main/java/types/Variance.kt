package types

/** Where a type stands: neither in nor out. */
enum class Variance {
    INVARIANT,
}
