/*
 * Two helpers on modifier nodes. One turns a missing coordinator into an IllegalStateException
 * naming the requested kind. The other pops a node stack and gives null instead of failing when
 * the stack is null or empty.
 */
package nodes

import modifier.ModifierNode
import vectors.MutableVector

object NodeUtils {
    /** The coordinator that lays out [node]; [kind] is the node kind it is asked for. */
    @JvmStatic
    fun requireCoordinator(node: ModifierNode, kind: Int): Any =
        node.coordinator ?: throw IllegalStateException("Node of kind $kind is not attached to a coordinator")

    /** The last node pushed on [stack], or null when it is missing or empty. */
    @JvmStatic
    fun pop(stack: MutableVector<ModifierNode>?): ModifierNode? =
        if (stack == null || stack.size == 0) null else stack.removeLast()
}
