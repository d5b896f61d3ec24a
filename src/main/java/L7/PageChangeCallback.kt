/*
 * A single-method callback that a pager calls with its newly current page index.
 */
package L7

/** Told the page a pager has moved to. */
fun interface PageChangeCallback {
    fun onPageChanged(page: Int)
}
