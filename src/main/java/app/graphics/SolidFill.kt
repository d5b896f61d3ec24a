/*
 * Turns one packed colour into an anti-aliased Android Paint, faded when asked.
 */
package app.graphics

import android.graphics.Paint

/** A brush of one packed colour (ARGB in the high 32 bits, as graphics.ColorFactory packs it). */
class SolidFill(@JvmField val color: Long) {
    /** A paint of this colour, its alpha scaled by [alpha] (0 to 1). */
    fun toPaint(alpha: Float): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = (color ushr 32).toInt()
        // Alpha 1 or above leaves the colour's own alpha as it is. For example, 0.5 on an opaque
        // colour gives 255 * 0.5 = 127 after truncation, and a negative alpha clamps to 0.
        if (alpha < 1f) paint.alpha = (paint.alpha * alpha.coerceIn(0f, 1f)).toInt()
        return paint
    }
}
