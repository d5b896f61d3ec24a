/*
 * Lists the built-in members that the JVM names differently, in full and by short name.
 */
package builtins

/**
 * Built-in members that the JVM sees under other names (a property that is a method in Java, such
 * as Collection.size and size()): [fqNames] lists each in full, [names] their short names.
 */
object SpecialBuiltins {
    @JvmField
    val fqNames: Set<String> = setOf(
        "kotlin.Enum.name",
        "kotlin.Enum.ordinal",
        "kotlin.collections.Collection.size",
        "kotlin.collections.Map.size",
        "kotlin.CharSequence.length",
        "kotlin.collections.Map.keys",
        "kotlin.collections.Map.values",
        "kotlin.collections.Map.entries",
    )

    /**
     * Short names drop the duplicate: both size entries give "size", so names holds 7 entries to
     * the 8 in fqNames.
     */
    @JvmField
    val names: Set<String> = fqNames.mapTo(HashSet()) { it.substringAfterLast('.') }
}
