/*
 * Hands each value a flow emits to the pager state as the one action fixed at construction; any
 * kind other than 3 throws on the first emission.
 */
package A7

import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts on the pager state for each value collected; [kind] picks the action. Kind 3 settles the
 * pager on the page it is given.
 */
class ActionCollector(private val pagerState: M0.c, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The value must be an Int page index, or the cast fails.
            3 -> pagerState.scrollToPage(value as Int)
            else -> throw IllegalArgumentException("unknown action kind $kind")
        }
    }
}
