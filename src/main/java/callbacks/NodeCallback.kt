/*
 * Runs a node's outline build as a plain block, so the state reads made during it can be observed.
 */
package callbacks

import app.dispatch4.LayoutScope
import painting.LayoutNode2

/**
 * A block run for a background node while its state reads are observed; [kind] 1, the one the
 * code makes, builds the node's outline for the scope's size and layout direction and leaves it in
 * the node's pendingPainter.
 */
class NodeCallback(private val kind: Int, private val node: LayoutNode2, private val scope: LayoutScope) : () -> Unit {
    override fun invoke() {
        // Without a painter source it returns and leaves pendingPainter as it was.
        val source = node.painterSource ?: return
        node.pendingPainter = source.createPainter(scope.canvasScope.currentSize(), scope.layoutDirection, scope)
    }
}
