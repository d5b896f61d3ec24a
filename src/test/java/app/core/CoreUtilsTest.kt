/*
 * Covers three CoreUtils helpers: matchesPattern, which takes a pattern id and two coordinates;
 * lazyWrap, which defers a Fetcher call until the first get; and closeAny on an executor.
 */
package app.core

import data.Fetcher
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreUtilsTest {
    @Test
    fun maskPatternsPickTheirCells() {
        assertTrue(CoreUtils.matchesPattern(7, 2, 1))
        assertFalse(CoreUtils.matchesPattern(6, 2, 1))
        assertTrue(CoreUtils.matchesPattern(5, 3, 4))
        // an unknown id takes the last formula
        assertEquals(CoreUtils.matchesPattern(8, 1, 2), CoreUtils.matchesPattern(0, 1, 2))
    }

    @Test
    fun lazyWrapFetchesOnceAndCloseAnyShutsExecutorsDown() {
        val fetched = mutableListOf<Int>()
        val provider = CoreUtils.lazyWrap(object : Fetcher {
            override fun fetch(index: Int): Any = Any().also { fetched += index }
        }, 3)
        // Two gets return the same object, and the fetcher ran once with the index given to
        // lazyWrap.
        assertSame(provider.get(), provider.get())
        assertEquals(listOf(3), fetched)
        val executor = Executors.newSingleThreadExecutor()
        CoreUtils.closeAny(executor)
        // By the time closeAny returns, the executor is terminated and not merely shut down.
        assertTrue(executor.isTerminated)
    }
}
