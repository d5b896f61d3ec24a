package insets

import androidx.compose.ui.unit.LayoutDirection

/** The window insets content keeps clear of. */
class InsetsHolder(val insets: Insets) {
    /** Insets in pixels: [start]/[end] follow the layout direction, [left]/[right] don't. */
    class Insets(val start: Float, val end: Float, val bottom: Float) {
        /** The inset at the start side for [direction]: left to right starts at the left. */
        fun resolve(direction: LayoutDirection): Float = if (direction == LayoutDirection.Rtl) end else start
    }
}
