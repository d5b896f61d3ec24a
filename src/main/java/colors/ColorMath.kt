/*
 * ARGB helpers: setAlpha replaces the top byte and clamps alpha to 0 to 255, so alpha 300 on
 * 0xFF112233 leaves it 0xFF112233, while alpha 128 gives 0x80112233.
 */
package colors

import android.graphics.Color

/** Colour arithmetic on packed ARGB ints. */
object ColorMath {
    /** [color] with its alpha replaced by [alpha] (0 to 255). */
    @JvmStatic
    fun setAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24)

    /** [foreground] drawn over [background] (source-over). */
    @JvmStatic
    fun composite(foreground: Int, background: Int): Int {
        val fa = Color.alpha(foreground) / 255f
        val ba = Color.alpha(background) / 255f
        // This is the source-over alpha; when both colours are fully transparent, a is 0 and the
        // result is transparent black, which also avoids dividing by zero.
        val a = fa + ba * (1 - fa)
        if (a == 0f) return 0
        // Each channel is weighted by its layer's share of a, and the result is truncated; red 255
        // at alpha 128 over opaque black gives about 128.
        fun channel(f: Int, b: Int) = ((f * fa + b * ba * (1 - fa)) / a).toInt().coerceIn(0, 255)
        return Color.argb(
            (a * 255).toInt(),
            channel(Color.red(foreground), Color.red(background)),
            channel(Color.green(foreground), Color.green(background)),
            channel(Color.blue(foreground), Color.blue(background)),
        )
    }
}
