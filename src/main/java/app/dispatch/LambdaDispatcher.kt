/*
 * Declares a no-argument action interface whose companion offers two helpers for a modifier node.
 * observeReads runs its block at once on the caller's thread, and invalidateDraw only raises the
 * node's needsDraw flag.
 */
package app.dispatch

import modifier.ModifierNode

/**
 * An action handed on to be run later (the knowledge base's success callback that
 * app.chat.sync2.ActionInvokeCoroutine runs on the main thread); its companion runs a modifier
 * node's blocks and asks for its drawing to be redone.
 */
fun interface LambdaDispatcher {
    /** Runs the action. */
    fun invoke()

    companion object {
        /** Runs [block] for [node], whose state reads it makes then decide when it reruns. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun observeReads(node: ModifierNode, block: () -> Unit) {
            // The node argument is not read, so the block runs exactly once per call.
            block()
        }

        /** Marks [node]'s drawing to be redone. */
        @JvmStatic
        fun invalidateDraw(node: ModifierNode) {
            // Only sets the flag, and nothing is drawn here.
            node.needsDraw = true
        }
    }
}
