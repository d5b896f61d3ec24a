/*
 * Joins each item's toString with the separator; an empty iterable gives an empty string.
 */
package joining

/** Joins the text of items with [separator]. */
class TextJoiner(private val separator: String, private val kind: Int) {
    fun join(items: Iterable<*>): String = items.joinToString(separator) { it.toString() }
}
