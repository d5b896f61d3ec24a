/*
 * A node counts as attached exactly while its owner is non-null.
 */
package node

/** A node of a layout tree; [owner] is set while it is attached. */
interface LayoutNode {
    val owner: NodeOwner?

    fun isAttached(): Boolean = owner != null
}
