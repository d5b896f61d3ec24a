package types

/** A type of the language. */
interface KotlinType
