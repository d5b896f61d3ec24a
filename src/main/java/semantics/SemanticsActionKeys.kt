/*
 * String keys used to look up semantics actions by name.
 */
package semantics

/** The keys of semantics actions the code reads. */
object SemanticsActionKeys {
    @JvmField val scrollByOffset = "ScrollByOffset"
}
