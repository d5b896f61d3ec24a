package types

/** Where a Java type is used while it is read: in a member's signature or as a supertype. */
enum class TypeUsageKind { COMMON, SUPERTYPE }
