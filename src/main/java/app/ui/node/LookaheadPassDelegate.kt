/*
 * Tracks one node's placement in the lookahead pass: the order it was placed in and whether it is
 * placed now, with a reset that can run down its subtree.
 */
package app.ui.node

import androidx.compose.ui.node.NodeCoordinator

/** The lookahead pass of a node laid out by [layoutDelegate], with its inner coordinator. */
class LookaheadPassDelegate(val layoutDelegate: LayoutNodeLayoutDelegate, private val innerCoordinator: NodeCoordinator) {
    /** The order the node was placed in; Int.MAX_VALUE while it is not placed. */
    var placeOrder = Int.MAX_VALUE
    var previousPlaceOrder = Int.MAX_VALUE
    var measuredByParent = UsageByParent.NotUsed
    val alignmentLines = AlignmentLines()
    var isPlaced = false
        private set

    fun getInnerCoordinator(): NodeCoordinator = innerCoordinator

    /** Places the node: it gets the parent's next place order. */
    fun markPlaced(parent: LayoutNodeLayoutDelegate) {
        // This is a post-increment: the first child placed gets 0 and the parent's counter becomes
        // 1, so the next child gets 1. previousPlaceOrder is not touched here.
        placeOrder = parent.nextChildPlaceOrder++
        isPlaced = true
    }

    /** Marks this node, and with [withChildren] all below it, as not placed. */
    fun markSubtreeAsNotPlaced(withChildren: Boolean) {
        // Only isPlaced is cleared; placeOrder keeps its last value.
        isPlaced = false
        if (withChildren) {
            // Each child that has a lookahead delegate is cleared together with its whole subtree.
            // A child without one is skipped, and its descendants are not visited.
            for (child in layoutDelegate.layoutNode.`getChildren$ui_release`()) {
                child.j0.lookaheadPassDelegate?.markSubtreeAsNotPlaced(true)
            }
        }
    }
}
