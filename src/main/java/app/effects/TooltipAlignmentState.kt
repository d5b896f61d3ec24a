/*
 * Keeps the pointer alignment in one state value that each setter replaces whole; because every
 * setter builds a fresh PointerAlignment, the axis not passed falls back to its default.
 */
package app.effects

abstract class TooltipAlignmentState internal constructor() {
    abstract val isVisible: Boolean
    abstract val pointerSize: p2.e_2?
    val alignmentState = h1.b_2.v(PointerAlignment())
    /**
     * Refers to the same object as alignmentState, not a copy.
     */
    val alignment = alignmentState

    fun setHorizontalAlignment(alignment: HorizontalAlignment, ignoreRounding: Boolean) {
        alignmentState.value = PointerAlignment(horizontalAlignment = alignment, ignoreRounding = ignoreRounding)
    }

    fun setVerticalAlignment(alignment: VerticalAlignment, ignoreRounding: Boolean) {
        alignmentState.value = PointerAlignment(verticalAlignment = alignment, ignoreRounding = ignoreRounding)
    }

    abstract fun createPointerShape(devicePixelRatio: Float): PointerShape
}
