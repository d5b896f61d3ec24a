/*
 * Pairs a pager state with a map that PageIndexPut fills per page.
 */
package app.effects

class PagerHolder(val pagerState: M0.c) {
    val pageMap = r1.r_2()
}
