/*
 * offsetFor unpacks a panel size, places the panel just past its pinned edge, and packs the offset
 * into one long as two 32-bit ints.
 */
package ui.transitions

import ui.panel.PanelAlignment

/** The transitions of a sliding panel. */
object PanelTransitions {
    /**
     * Where a panel of [size] (width in the high 32 bits, height in the low) stands when it is just
     * beyond its edge, margins of [widthPx] and [heightPx] included: whole pixels packed the same
     * way (x high, y low). A centred panel has no edge and slides from where it is.
     */
    @JvmStatic
    fun offsetFor(alignment: PanelAlignment, size: Long, widthPx: Int, heightPx: Int): Long {
        val width = (size shr 32).toInt()
        // The high half is the width and the low half the height: (200 shl 32) or 100 gives width
        // 200 and height 100.
        val height = size.toInt()
        val x = when (alignment) {
            PanelAlignment.LEADING -> -(width + widthPx)
            // With width 200 and widthPx 16, LEADING gives x = -216 and TRAILING gives 216; y
            // stays 0.
            PanelAlignment.TRAILING -> width + widthPx
            else -> 0
        }
        val y = when (alignment) {
            PanelAlignment.TOP -> -(height + heightPx)
            PanelAlignment.BOTTOM -> height + heightPx
            else -> 0
        }
        // y is masked so that a negative value can't sign-extend over x. TOP with height 100 and
        // heightPx 8 gives y = -108, packed as 0x00000000FFFFFF94.
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
