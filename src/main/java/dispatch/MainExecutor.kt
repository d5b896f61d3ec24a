/*
 * Emits a composition node per content item through the runtime composer, nesting a
 * DebugContentItem's children inside its node, and lays out a screen model by emitting each of its
 * items in turn.
 */
package dispatch

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import items.DebugContentItem
import model.ScreenModel
import runtime.ChangedFlags
import runtime.RuntimeCalls
import runtime.RuntimeComposer
import uinode.NodeSetters

/** Composes content items and screen models into nodes. */
object MainExecutor {
    /** The modifier element a composed item's node carries: the item, and what a click on it runs. */
    data class ContentElement(val content: Any?, val onClick: (() -> Unit)?)

    /**
     * Composes [item] as one node. Bit 0 of [defaults] leaves [modifier] out, bit 1 [onClick]. A
     * [DebugContentItem]'s children are composed inside its node, in order.
     */
    @JvmStatic
    fun renderState(item: Any?, modifier: Modifier?, onClick: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
        val c = (composer as RuntimeComposer).startRestartGroup(-1710563283)
        /**
         * Bit 0 set, or a null modifier, falls back to the empty Modifier; defaults 3 drops both
         * modifier and click.
         */
        val nodeModifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier
        val click = if (defaults and 2 != 0) null else onClick
        c.startReusableNode()
        /**
         * A first composition creates the node; later ones reuse the one already there.
         */
        if (c.inserting) c.createNode(NodeSetters.CONSTRUCTOR) else c.useNode()
        /**
         * Set on every pass, so a changed item or click reaches the node.
         */
        RuntimeCalls.set(c, nodeModifier.then(ContentElement(item, click)), NodeSetters.SET_MODIFIER)
        if (item is DebugContentItem) {
            // Composed before end(true) closes the node, so each child becomes its child node.
            for (child in item.children) {
                renderState(child, null, null, c, 8, 3)
            }
        }
        c.end(true)
        /**
         * The returned scope, when present, recomposes with the same arguments.
         */
        c.endRestartGroup()?.updateScope = { next, _ ->
            renderState(item, modifier, onClick, next as Composer, ChangedFlags.update(changed or 1), defaults)
        }
    }

    /** Composes a screen: its items in order, each as a node. */
    @JvmStatic
    fun renderModel(model: ScreenModel, composer: Composer, changed: Int) {
        val c = (composer as RuntimeComposer).startRestartGroup(1190723459)
        for (item in model.items) {
            renderState(item, null, null, c, 8, 3)
        }
        c.endRestartGroup()?.updateScope = { next, _ -> renderModel(model, next as Composer, ChangedFlags.update(changed or 1)) }
    }
}
