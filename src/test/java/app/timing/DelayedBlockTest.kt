/*
 * DelayedBlock suspends until the counter in the StreamConfigHolder's state flow reaches its turn.
 * It then runs its block and returns the block's value, and moves the counter on by one unless the
 * block has already changed it.
 */
package app.timing

import app.camera.stream.StreamConfigHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Blocks that wait for their turn on a shared counter, then pass the turn on. */
class DelayedBlockTest {
    @Test
    fun blocksRunInTheirTurnAndPassItOn() = runBlocking {
        val state = MutableStateFlow(1L)
        val holder = StreamConfigHolder(null, state)
        val order = mutableListOf<String>()
        val second = async { DelayedBlock(holder, { order.add("second"); "b" }, 2L)() }
        // yield lets the turn-2 block start and suspend while the counter is still 1.
        yield()
        // Turn 2 has not come yet.
        assertTrue(order.isEmpty())
        assertEquals("a", DelayedBlock(holder, { order.add("first"); "a" }, 1L)())
        assertEquals("b", second.await())
        assertEquals(listOf("first", "second"), order)
        // Each block added one: the counter went from 1 to 2 after "first", then from 2 to 3 after
        // "second".
        assertEquals(3L, state.value)
    }

    @Test
    fun aTurnMovedByTheBlockIsLeftWhereItWent() = runBlocking {
        val state = MutableStateFlow(5L)
        DelayedBlock(StreamConfigHolder(null, state), { state.value = 10L }, 5L)()
        assertEquals(10L, state.value)
    }
}
