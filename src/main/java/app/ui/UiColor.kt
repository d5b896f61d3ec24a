/*
 * Wraps an ARGB colour, with a helper that replaces its alpha.
 */
package app.ui

/** A colour as an ARGB int. */
class UiColor(val color: Int) {
    /**
     * The alpha is rounded to the nearest step, so 0.5 gives 128 (0x80) in the top byte.
     */
    companion object {
        /** [color] with its alpha replaced by [alpha] (0 to 1). */
        @JvmStatic
        fun withAlpha(color: Int, alpha: Float): Int =
            ((alpha.coerceIn(0f, 1f) * 255f + 0.5f).toInt() shl 24) or (color and 0x00ffffff)
    }
}
