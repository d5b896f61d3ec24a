/*
 * A two-argument lambda taking a composer and changed flags, where kind picks the content; kind 3
 * is the only one handled and any other throws. Kind 3 emits one reusable node whose modifier is a
 * PanelOffset built from the target's x and y.
 */
package debuglambdas

import androidx.compose.ui.Modifier
import com.seldevel.debugger.ui.U_2
import runtime.RuntimeComposer
import uinode.NodeSetters

/** Composable content of the debugger's panel, bound to [target]; [kind] selects which. */
class PanelContentLambda(val target: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    /** Places the panel at ([x], [y]) in the window. */
    data class PanelOffset(val x: Float, val y: Float) : Modifier.Element

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            // The docked panel: one node placed where the panel state says.
            3 -> {
                val composer = p0 as RuntimeComposer
                val state = target as U_2
                // When the flags masked with 0xb equal 2 and the composer is skipping, the node
                // composed before is kept and the group is skipped whole.
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReusableNode()
                    // A node is created only while inserting; otherwise the existing one is
                    // reused.
                    if (composer.inserting) composer.createNode(NodeSetters.CONSTRUCTOR) else composer.useNode()
                    composer.apply(Modifier.then(PanelOffset(state.x, state.y)), NodeSetters.SET_MODIFIER)
                    composer.end(true)
                }
            }
            else -> throw IllegalArgumentException("Unknown panel content $kind")
        }
        return Unit
    }
}
