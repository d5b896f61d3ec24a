/*
 * Instance pool whose kind fixes both what produce makes and how clear resets a returned object.
 * Kind 0 makes 2048-char arrays, 1 makes 4096-byte arrays, and 2 makes chunk buffers with an empty
 * chunk list. Any other kind makes 768-int arrays filled with -1.
 */
package app.text.pool

import pooling.InstancePool

import kotlin.collections.x_2

import buffers.ChunkBuffer
import buffers.ChunkPoolHolder

import java.util.ArrayList

class PoolFactory(i: Int, val kind: Int) : InstancePool<Any>(i) {
    override fun produce(): Any = when (kind) {
        0 -> CharArray(2048)
        1 -> ByteArray(4096)
        2 -> ChunkBuffer().apply { chunks = ArrayList() }
        else -> {
            val array = IntArray(768) {
                -1
            }
            array
        }
    }

    override fun clear(instance: Any): Any {
        when (kind) {
            2 -> {
                (instance as ChunkBuffer).let {
                    // Each chunk goes back to the shared chunk pool before the list is emptied, so
                    // no chunk is dropped while the buffer still holds it.
                    it.chunks.forEach(ChunkPoolHolder.pool::release)
                    it.chunks.clear()
                    return instance
                }
            }

            3 -> {
                val intArray = instance as IntArray
                x_2.p(-1, intArray)
                return instance
            }

            else -> {
                super.clear(instance)
                return instance
            }
        }
    }
}
