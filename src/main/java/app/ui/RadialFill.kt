/*
 * Fills a path with a radial gradient shader built from packed colours and a packed centre.
 */
package app.ui

import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader

/**
 * A radial gradient: [colors] (packed as Compose colours, ARGB in the high 32 bits) at [stops]
 * (0 to 1), round [center] (x's float bits high, y's low) out to [radius].
 */
class RadialFill(val colors: List<Long>, val stops: List<Float>, val center: Long, val radius: Float) : PathLike {
    override fun applyTo(paint: Paint, alpha: Float) {
        // Only the ARGB high half of each colour is kept, so 0xFF0000FF_00000000 becomes
        // 0xFF0000FF. The colours and stops must have the same count, or RadialGradient throws.
        val argb = IntArray(colors.size) { (colors[it] ushr 32).toInt() }
        paint.shader = RadialGradient(
            Float.fromBits((center shr 32).toInt()), Float.fromBits(center.toInt()),
            radius.coerceAtLeast(Float.MIN_VALUE), argb, stops.toFloatArray(), Shader.TileMode.CLAMP,
        )
        // The product is truncated, so alpha 0.5 gives a paint alpha of 127.
        paint.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
    }
}
