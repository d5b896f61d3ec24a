package app.effects

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test

class PageFlowTest {
    @Test
    fun collectorStoresTheCurrentPageAndTellsTheCallback() = runBlocking {
        val pager = M0.c(3)
        val state = h1.b_2.v(0)
        val pages = mutableListOf<Int>()
        withTimeoutOrNull(100) { PageFlowCollector(pager, state) { pages += it }() }
        assertEquals(3, state.value)
        assertEquals(listOf(3), pages)
    }

    @Test
    fun loaderSettlesThePagerOnANewTargetOnly() = runBlocking {
        val pager = M0.c(0)
        pager.animateTowards(2)
        withTimeoutOrNull(100) { PageFlowLoader(pager)() }
        assertEquals(2, pager.currentPage)
        // A target equal to the page last seen (0 at the start) is not acted on.
        val idle = M0.c(1)
        idle.animateTowards(0)
        withTimeoutOrNull(100) { PageFlowLoader(idle)() }
        assertEquals(1, idle.currentPage)
    }
}
