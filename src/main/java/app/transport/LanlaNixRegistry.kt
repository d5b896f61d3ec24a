/*
 * Packing x 10 and y 20 as the position's doc says gives (10L shl 32) or 20 = 42949672980. A
 * negative y must first be masked to its low 32 bits.
 */
package app.transport

import androidx.compose.ui.unit.LayoutDirection
import app.unit.IntOffsetLike

/** Places a popup next to its anchor, inside the window. */
interface LanlaNixRegistry {
    /** The popup's position, packed with x in the upper 32 bits and y in the lower 32. */
    fun calculatePosition(anchorBounds: IntOffsetLike, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long

    /** Told of an event to show to the user, with the action that caused it. */
    interface Listener {
        fun launchEvent(action: Int, text: String?, id: String?)
    }
}
