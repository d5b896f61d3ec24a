/*
 * Holds fixed Compose alignments. Bias takes a horizontal and then a vertical value, each from -1
 * (start or top) to 1 (end or bottom).
 */
package ui

import androidx.compose.ui.Alignment

/** Where the debugger's parts sit: the docked panel at the bottom, the button's icon in the middle. */
object Alignments {
    @JvmField
    val dockedAlignment: Alignment = Alignment.BottomCenter

    /**
     * 0, 0 puts the icon at the exact centre of the button.
     */
    @JvmField
    val fabContentAlignment: Alignment = Alignment.Bias(0f, 0f)

    /** Where a box's children go unless they say otherwise: top start. */
    val boxContent: Alignment = Alignment.Bias(-1f, -1f)

    /** A section title: start, centred vertically. */
    val title: Alignment = Alignment.Bias(-1f, 0f)

    /** The filter control: end, centred vertically. */
    val filter: Alignment = Alignment.Bias(1f, 0f)

    /** A row's children, centred vertically. */
    val rowVertical: Alignment.Vertical = Alignment.CenterVertically
}
