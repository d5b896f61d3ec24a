/*
 * Suspends in collect on a PagerStateReader-based source, using a collector built from state and
 * onChange.
 */
package app.effects

import L7.PageChangeCallback

class PageFlowCollector(
    private val pagerState: M0.c,
    private val state: h1.a0_2,
    private val onChange: PageChangeCallback
) {
    suspend operator fun invoke() = h1.b_2.A(PagerStateReader(pagerState, 0))
        .collect(F0.f_2(state, onChange))
}
