package dragging

import dragdrop.DragNode

/** Whether a node takes a dragged item. */
object DragMatcher {
    /** True when [node] takes items with [key]. */
    @JvmStatic
    fun matches(node: DragNode, key: Any?): Boolean = node.key == key
}
