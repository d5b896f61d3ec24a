/*
 * A read-only view that exposes only visibleItemIndexes, as a List.
 */
package lazylayout

/** What a lazy list knows of its layout after a pass: the indexes of the items it shows. */
interface ListLayoutInfo {
    val visibleItemIndexes: List<Int>
}
