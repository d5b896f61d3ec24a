/*
 * Draws the wrapped content first, then, only while the animated value is positive, fills the
 * rounded rect with a radial gradient centred on that rect. Position and size are packed Longs
 * holding two Float bit patterns each, and the centre is repacked the same way.
 */
package app.effects

import app.ui.DurationFormat
import app.ui.RadialFill
import drawing.LayoutScope
import runtime.ActivityResultHandler

/** Draws the content, then a radial gradient over the rounded rect at [position] while the animated radius is positive. */
class BorderGlowDrawer(
    private val alphaState: ActivityResultHandler,
    private val position: Long,
    private val size: Long,
    private val spread: Float,
    private val tint: Long,
) : (LayoutScope) -> Unit {
    override fun invoke(drawWithContent: LayoutScope) {
        drawWithContent.drawContent()
        if (alphaState.value as Float > 0f) {
            // The high 32 bits hold the x or width float and the low 32 bits hold the y or height
            // float.
            val left = Float.fromBits((position shr 32).toInt())
            val width = Float.fromBits((size shr 32).toInt())
            val top = Float.fromBits((position and 0xffffffffL).toInt())
            val centerY = Float.fromBits((size and 0xffffffffL).toInt()) / 2f + top
            // The centre is repacked high-x and low-y, so it matches the layout of position and
            // size.
            val spotlightCenter = ((width / 2f + left).toRawBits().toLong() shl 32) or
                (centerY.toRawBits().toLong() and 0xffffffffL)
            // The first stop sits `spread` inside half the width.
            val innerStop = (width / 2f - spread) / (width / 2f)
            // With width 200 and spread 20, innerStop is (100 - 20) / 100 = 0.8, so the two
            // colours ramp over the outer fifth of the radius.
            val colorStops = arrayOf(
                innerStop to DurationFormat.RimStart,
                1f to DurationFormat.RimEnd,
            )
            // The animated value that gates drawing is passed again as the last argument.
            val gradient = RadialFill(
                colorStops.map { it.second },
                colorStops.map { it.first },
                spotlightCenter,
                alphaState.value as Float,
            )
            drawWithContent.fillRoundRect(gradient, position, size, tint)
        }
    }
}
