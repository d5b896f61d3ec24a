package types

/** How a type argument is projected: as written, with `in`, or with `out`. */
enum class ProjectionKind { INVARIANT, IN, OUT }
