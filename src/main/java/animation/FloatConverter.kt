/*
 * Turns any Number into an AnimationVector and back; other inputs fail the casts.
 */
package animation

/** Turns a Float into the vector an animation works on, and back. */
class FloatConverter {
    @JvmField
    val convertToVector: (Any?) -> Any = { AnimationVector((it as Number).toFloat()) }

    @JvmField
    val convertFromVector: (Any?) -> Any = { (it as AnimationVector).value }
}
