// Stand-in for Compose UI's Constraints (androidx.compose.ui.unit, an AAR no registry here serves):
// the least and most size a layout may take.
package androidx.compose.ui.unit

/**
 * Unlike Compose, there is no check that minimums are non-negative and not above maximums.
 */
data class Constraints(
    val minWidth: Int = 0,
    val maxWidth: Int = Int.MAX_VALUE,
    val minHeight: Int = 0,
    val maxHeight: Int = Int.MAX_VALUE,
) {
    /** Whether the width is fixed: the least and most are the same. */
    val hasFixedWidth: Boolean get() = minWidth == maxWidth

    val hasFixedHeight: Boolean get() = minHeight == maxHeight
}
