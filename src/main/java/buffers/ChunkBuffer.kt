/*
 * Holds a buffer's chunk list, which must be set before it is read.
 */
package buffers

/** Text built in chunks (char arrays) taken from [ChunkPoolHolder.pool], which take them back when it is cleared. */
class ChunkBuffer {
    lateinit var chunks: ArrayList<Any>
}
