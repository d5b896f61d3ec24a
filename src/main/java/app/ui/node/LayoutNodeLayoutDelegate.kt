/*
 * Hands out rising place orders to a node's children as they are placed.
 */
package app.ui.node

import androidx.compose.ui.node.LayoutNode

/** Lays out [layoutNode]; [nextChildPlaceOrder] is the order the next placed child gets. */
class LayoutNodeLayoutDelegate(val layoutNode: LayoutNode) {
    /**
     * The counter starts at 0, and markPlaced takes its value and then raises it.
     */
    var nextChildPlaceOrder = 0
}
