package app.dispatch

import modifier.ModifierNode

/** Runs a modifier node's blocks and asks for its drawing to be redone. */
object LambdaDispatcher {
    /** Runs [block] for [node], whose state reads it makes then decide when it reruns. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun observeReads(node: ModifierNode, block: () -> Unit) {
        block()
    }

    /** Marks [node]'s drawing to be redone. */
    @JvmStatic
    fun invalidateDraw(node: ModifierNode) {
        node.needsDraw = true
    }
}
