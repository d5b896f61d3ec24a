/*
 * Holds the offset and anchors; nothing here moves the offset.
 */
package app.compose

import androidx.compose.foundation.gestures.DraggableAnchors

/** The state of content dragged between [anchors]: where it is now ([offset], NaN until it is first placed). */
class DragController(private var currentAnchors: DraggableAnchors<Any?>) {
    @JvmField
    var offset: Float = Float.NaN

    fun getAnchors(): DraggableAnchors<Any?> = currentAnchors

    /** The offset; it must have been placed. */
    fun requireOffset(): Float {
        // Reading offset before placement gives NaN, while requireOffset throws
        // IllegalStateException.
        check(!offset.isNaN()) { "The offset was read before it was placed." }
        return offset
    }
}
