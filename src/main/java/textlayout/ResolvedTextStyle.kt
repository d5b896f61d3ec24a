/*
 * A fully resolved style; TextConfig starts from DEFAULT.
 */
package textlayout

/** A text style with every value set: size (sp), colour (packed), letter spacing (sp) and weight. */
data class ResolvedTextStyle(val fontSize: Float, val color: Long, val letterSpacing: Float, val fontWeight: Int) {
    companion object {
        /**
         * DEFAULT: 14 sp, no letter spacing, weight 400, ColorFactory's colour.
         */
        @JvmField
        val DEFAULT = ResolvedTextStyle(14f, graphics.ColorFactory.color(0xFF000000.toInt()), 0f, 400)
    }
}
