/*
 * The helpers live in the companion and are marked JvmStatic, so Java calls them as static methods
 * of ColorUtils.
 */
package app.timing

/** Colour helpers; open so that handlers which add nothing of their own (app.session.NoOpHandler) stand on it. */
open class ColorUtils {
    companion object {
        /**
         * Blends two ARGB colours channel by channel: a fraction of 0 gives start, 1 gives end.
         */
        @JvmStatic
        fun interpolate(fraction: Float, start: Int, end: Int): Int {
            fun channel(shift: Int): Int {
                val from = (start ushr shift) and 0xFF
                val to = (end ushr shift) and 0xFF
                // E.g. fraction 0.5 from 0x00 to 0xFF gives 127.5, which is truncated to 127.
                // Fractions outside 0..1 extrapolate, and the mask wraps the result into one byte.
                return (from + fraction * (to - from)).toInt() and 0xFF
            }
            // The channels are put back in the ARGB layout they were read from, alpha in the top
            // byte.
            return (channel(24) shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
        }

        /** A block of one colour: one node carrying the item, recomposed with the same item and modifier. */
        @JvmStatic
        fun ColorItemContent(item: items.ColorItem, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
            // Hands the item and modifier to ItemNodes.compose, together with a lambda that builds
            // a ComposeLambda from them and changed.
            items.ItemNodes.compose(composer, 1623484431, item, modifier) { app.model.ComposeLambda(item, modifier, changed, 14) }
        }
    }
}
