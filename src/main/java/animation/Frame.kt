/*
 * Keeps a keyframe's values in a float array that can be replaced. A new Frame has zero
 * dimensions, so get and set fail until values is assigned.
 */
package animation

/** One keyframe of an animation. */
open class Frame {
    /** The values of the frame's dimensions, one each. */
    @JvmField
    var values: FloatArray = FloatArray(0)

    fun size(): Int = values.size

    operator fun get(index: Int): Float = values[index]

    fun set(value: Float, index: Int) {
        values[index] = value
    }

    /** A frame of the same number of dimensions, all zero. */
    open fun newInstance(): Frame = Frame().also { it.values = FloatArray(values.size) }
}
