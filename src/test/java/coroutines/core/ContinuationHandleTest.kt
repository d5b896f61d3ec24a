/*
 * Checks that a clause's dispose releases whatever its handle field holds. A
 * CompoundAudienceSelector handle is released at the clause's index with the owner's context, and
 * a CheckableOwnerB handle is disposed. A handle of any other type, or no handle at all, is left
 * alone.
 */
package coroutines.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ContinuationHandleTest {
    /**
     * The owner's context is EmptyCoroutineContext, which is the context release must receive.
     */
    private val owner = object : CheckableOwnerA(EmptyCoroutineContext) {
        override suspend fun awaitSelection(): Any? = null
    }

    private fun clause() = ContinuationHandle(owner, "key", null, null, SelectConstants.PARAM_CLAUSE, null, null)

    @Test
    fun disposeReleasesTheSegmentCellOrTheHandle() {
        val released = ArrayList<Pair<Int, CoroutineContext>>()
        val segmentClause = clause()
        segmentClause.index = 7
        segmentClause.handle = object : selectors.CompoundAudienceSelector() {
            override fun release(index: Int, context: CoroutineContext) {
                released += index to context
            }
        }
        segmentClause.dispose()
        assertEquals(7, released.single().first)
        assertSame(EmptyCoroutineContext, released.single().second)

        var disposed = 0
        val handleClause = clause()
        handleClause.handle = object : jobs.CheckableOwnerB {
            override fun dispose() {
                disposed++
            }
        }
        handleClause.dispose()
        assertEquals(1, disposed)

        // A string handle and a clause with no handle both dispose without touching the counters
        // checked below.
        val plain = clause()
        plain.handle = "no registration"
        plain.dispose()
        clause().dispose()
        assertEquals(1, released.size)
        assertEquals(1, disposed)
    }
}
