/*
 * A no-argument function that reads a page number: kind 0 gives currentPage, and every other kind
 * gives targetPage.
 */
package app.effects

/** Reads one value of a pager state: kind 0 its current page, kind 1 the page it is heading for. */
class PagerStateReader(private val pagerState: M0.c, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> pagerState.currentPage
        else -> pagerState.targetPage
    }
}
