/*
 * Bundles two DoubleTransform functions with a min and a max, and only holds them.
 */
package mapping

/**
 * A transfer pair over [min, max]: transform encodes a value, inverseTransform decodes it back.
 * ScaleMapper clamps each side of it to the range.
 */
class CompoundAudienceSelector(
    val transform: DoubleTransform,
    val inverseTransform: DoubleTransform,
    val min: Double,
    val max: Double,
)

/** One side of a transfer pair. */
fun interface DoubleTransform {
    /**
     * It is a fun interface, so a lambda such as DoubleTransform { x -> x * 2 } can serve as one
     * side.
     */
    fun evaluate(x: Double): Double
}
