/*
 * Gives every chunk buffer the same pool, so released chunks are reused across buffers.
 */
package buffers

import app.text.pool.PoolFactory
import pooling.ObjectFactory

/** The shared pool of 2048-char chunks: up to 4096 released chunks are kept for reuse. */
object ChunkPoolHolder {
    @JvmField
    val pool: ObjectFactory = PoolFactory(4096, 0)
}
