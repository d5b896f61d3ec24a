/*
 * PoolFactory's second argument picks what is pooled: 0 gives 2048-char arrays, 2 gives
 * ChunkBuffers and 3 gives int tables. Its first argument acts as the capacity, which is 1 in
 * every case here. release keeps an instance only while there is room, and readies it by kind
 * first.
 */
package app.text.pool

import buffers.ChunkBuffer
import buffers.ChunkPoolHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PoolFactoryTest {

    /**
     * Released instances are reused up to the pool's capacity, readied by kind: a chunk buffer
     * hands its chunks back to the shared chunk pool, an int table is reset to -1.
     */
    @Test
    fun poolReusesReleasedInstancesReadiedByKind() {
        val chars = PoolFactory(1, 0)
        val first = chars.obtain() as CharArray
        val second = chars.obtain() as CharArray
        assertEquals(2048, first.size)
        chars.release(first)
        chars.release(second)
        assertSame(first, chars.obtain())
        // With capacity 1, releasing first filled the pool and second was dropped, so this obtain
        // has to build a new array.
        assertNotSame(second, chars.obtain())

        val chunk = ChunkPoolHolder.pool.obtain()
        val buffer = PoolFactory(1, 2).obtain() as ChunkBuffer
        buffer.chunks.add(chunk)
        PoolFactory(1, 2).release(buffer)
        assertTrue(buffer.chunks.isEmpty())
        // Getting this exact chunk back shows that releasing the buffer returned it to the shared
        // pool.
        assertSame(chunk, ChunkPoolHolder.pool.obtain())

        val tables = PoolFactory(1, 3)
        val table = tables.obtain() as IntArray
        assertTrue(table.all { it == -1 })
        table[5] = 42
        tables.release(table)
        assertSame(table, tables.obtain())
        assertEquals(-1, table[5])
    }
}
