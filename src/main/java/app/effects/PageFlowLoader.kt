/*
 * Like PageFlowCollector, but uses PagerStateReader case 1 and an F0.f_2 wrapping ActionCollector
 * in case 3.
 */
package app.effects

import kotlin.jvm.internal.I_2
import A7.ActionCollector

class PageFlowLoader(private val pagerState: M0.c) {
    suspend operator fun invoke() = h1.b_2.A(PagerStateReader(pagerState, 1)).collect(
        F0.f_2(
            14,
            I_2(0),
            ActionCollector(pagerState, 3)
        )
    )
}
