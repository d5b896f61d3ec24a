package uinode

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import modifier.ModifierNode
import vectors.MutableVector

/** Finds what a modifier node is attached to. */
object NodeLookups {
    /** The coordinator laying the node out; a node that has none is not attached and throws. */
    @JvmStatic
    fun requireCoordinator(delegatable: Delegatable): NodeCoordinator =
        (delegatable as ModifierNode).coordinator as NodeCoordinator?
            ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    /** The layout node the modifier node belongs to, or null when its coordinator has none yet. */
    @JvmStatic
    fun requireLayoutNode(delegatable: Delegatable): LayoutNode? = requireCoordinator(delegatable).layoutNode

    /** Takes the last node pushed on [stack]; null when the stack is null or empty. */
    @JvmStatic
    fun pop(stack: MutableVector<ModifierNode>?): ModifierNode? =
        if (stack == null || stack.size == 0) null else stack.removeLast()
}
