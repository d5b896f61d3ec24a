/*
 * Reads the drag node's owner property directly; nothing is checked or cached here.
 */
package nodes

import dragdrop.DragNode

/** Finds the host of a drag-and-drop node. */
object DragAndDropResolver {
    @JvmStatic
    fun ownerOf(node: DragNode): DragNode.DragOwner = node.owner
}
