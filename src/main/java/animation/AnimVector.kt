/*
 * A read-only view of an animated vector: its size and its value at each index.
 */
package animation

/** A vector of animated float values, one for each dimension. */
interface AnimVector {
    fun size(): Int

    fun valueAt(index: Int): Float
}
