/*
 * Two constants; ClassLookup passes FROM_DESERIALIZATION for the first segment.
 */
package lookup

/** Where a declaration is looked up from, when no source location applies. */
enum class NoLookupLocation {
    FROM_BUILTINS,
    FROM_DESERIALIZATION,
}
