/*
 * A single-method interface, so an animated number can be given as a lambda that is read on
 * demand.
 */
package content

/** An animated number read at the current progress. */
fun interface FloatValue {
    fun floatValue(): Float
}
