/*
 * Wraps a fixed list position behind a getter.
 */
package placement

/** An entry at a place in a list. */
class IndexedEntry(private val index: Int) {
    fun getIndex(): Int = index
}
