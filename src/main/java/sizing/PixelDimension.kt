/*
 * A fixed side length in pixels; its text form is just the number, such as "640".
 */
package sizing

/** A side of [px] pixels. */
data class PixelDimension(@JvmField val px: Int) : Dimension {
    override fun toString() = px.toString()
}
