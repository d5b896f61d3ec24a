/*
 * Emits one reusable node per call, created while inserting and reused otherwise, and nests
 * content's nodes inside it before end closes it.
 */
package layouts

import androidx.compose.runtime.Composer
import runtime.RuntimeCalls
import runtime.RuntimeComposer
import uinode.NodeSetters

/** Layouts without options. */
object SimpleLayouts {
    /** Emits one node with [modifier] and composes [content] inside it, its children stacked. */
    @JvmStatic
    fun render(modifier: androidx.compose.ui.Modifier, content: (Any?, Any?) -> Unit, composer: Composer, changed: Int) {
        val c = composer as RuntimeComposer
        c.startReusableNode()
        if (c.inserting) c.createNode(NodeSetters.CONSTRUCTOR) else c.useNode()
        RuntimeCalls.set(c, modifier, NodeSetters.SET_MODIFIER)
        // (changed shr 3) and 14 moves bits 4 to 6 of changed down to bits 1 to 3 for content: 112
        // gives 14.
        content(c, changed shr 3 and 14)
        c.end(true)
    }
}
