/*
 * Lists three search orderings; ordinals 0, 1 and 2 follow declaration order.
 */
package com.belrozo.videobox.ptapp

/** How a content search orders its results; the order is the one the sort menu offers. */
enum class SearchContentResultSortType {
    MOST_RELEVANT,
    NAME_A_TO_Z,
    MOST_RECENTLY_ADDED,
}
