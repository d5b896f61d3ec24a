/*
 * Holds a modifier node's state: links to its neighbours through parent and child, kind bits for
 * this node and for the rest of the chain, whether it is attached, and its coordinator while
 * attached. No method here updates these fields; they are public and written from outside. onReset
 * does nothing unless a subclass overrides it.
 */
package modifier

/** A node of a modifier chain; [needsDraw] is set when its drawing must be redone. */
abstract class ModifierNode {
    var needsDraw = false

    /** Called when the node is reused for other content. */
    open fun onReset() {
    }

    /** The kinds of this node, one bit each. */
    @JvmField
    var kindSet = 0

    /** The kinds of this node and of all nodes after it in the chain. */
    @JvmField
    var aggregateChildKindSet = 0

    /** The next node in the chain. */
    @JvmField
    var child: ModifierNode? = null

    /** The coordinator laying the node out, while it is attached. */
    @JvmField
    var coordinator: Any? = null

    /** The node before this one in the chain; null at the head. */
    @JvmField
    var parent: ModifierNode? = null

    /** The node itself, as a delegating node reaches the node it stands for. */
    val node: ModifierNode get() = this

    /** Whether the node is in a composition now. */
    @JvmField
    var isAttached = false
}
