/*
 * Emits one layout node inside a restart group and sets the item as its measure policy and the
 * materialized modifier. It records the node instance and closes both groups.
 */
package items

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.RuntimeCalls
import runtime.RuntimeComposer
import ui.ModifierMaterializer
import uinode.NodeSetters
import uinode.UiNode

/**
 * How a layout item is composed: one node for it, under [key], carrying the item (as the node's
 * measure policy, which sizes it from what it shows) and the modifier; then its restart block.
 */
object ItemNodes {
    @JvmStatic
    fun compose(composer: Composer, key: Int, item: Any, modifier: Modifier, restart: () -> ((Any?, Any?) -> Any?)): UiNode? {
        val context = composer as RuntimeComposer
        context.startRestartGroup(key)
        context.startReusableNode()
        if (context.inserting) context.createNode(NodeSetters.CONSTRUCTOR) else context.useNode()
        var node: UiNode? = null
        RuntimeCalls.set(context, item, NodeSetters.SET_MEASURE_POLICY)
        RuntimeCalls.set(context, ModifierMaterializer.materialize(context, modifier), NodeSetters.SET_MODIFIER)
        // Records the node the applier hands back; compose returns whatever was recorded, which is
        // null if the applier did not run.
        context.apply(null) { n, _ -> node = n as UiNode }
        context.end(true)
        // A null scope skips the restart block; otherwise the block becomes the scope's update
        // function.
        context.endRestartGroup()?.let { it.updateScope = restart() }
        return node
    }
}
