package constraints

/** The room a box-with-constraints content has (its scope). */
typealias Sizing = androidx.compose.foundation.layout.c
