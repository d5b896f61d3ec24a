/*
 * A shared helper composes content inside a layout node, which is created or reused. Three
 * container classes call it, each with its own group key, kind string and restart lambda. The
 * helper opens a restart group and a reusable node, sets the node's measure policy slot to the
 * kind string and its modifier to the materialized modifier, and runs the content. It then closes
 * the node and the group in reverse order, attaching the restart lambda to the group's scope.
 */
package containers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.ComposeLambda
import composable.ComposableContent
import runtime.ChangedFlags
import runtime.RuntimeCalls
import runtime.RuntimeComposer
import ui.ModifierMaterializer
import uinode.NodeSetters

/** Composes [content] inside a node of its own with [modifier], handing it the [container]; [kind] names the container. */
internal fun composeContainer(composer: Composer, key: Int, container: Any, kind: String, modifier: Modifier, content: ComposableContent, changed: Int, restart: () -> ((Any?, Any?) -> Any?)) {
    val context = composer as RuntimeComposer
    // Opened first and closed last, pairing with endRestartGroup below.
    context.startRestartGroup(key)
    context.startReusableNode()
    // A node is created only while inserting; otherwise the current node is reused, so the node
    // survives recomposition.
    if (context.inserting) context.createNode(NodeSetters.CONSTRUCTOR) else context.useNode()
    RuntimeCalls.set(context, kind, NodeSetters.SET_MEASURE_POLICY)
    RuntimeCalls.set(context, ModifierMaterializer.materialize(context, modifier), NodeSetters.SET_MODIFIER)
    // Content receives the container itself as its argument, with only the 0xe bits of the updated
    // flags.
    content.invoke(container, context, ChangedFlags.update(changed) and 0xe)
    // Closes the node opened by startReusableNode, before its enclosing restart group closes.
    context.end(true)
    // restart is called only when endRestartGroup returns a scope, and its result becomes that
    // scope's update.
    context.endRestartGroup()?.let { it.updateScope = restart() }
}

/** The frame around a screen's content. */
class ContentFrame(val modifier: Modifier) {
    /**
     * The lambda captures this container, content and changed, with a kind number that differs for
     * each container.
     */
    fun Content(content: ComposableContent, composer: Composer, changed: Int) =
        composeContainer(composer, 1019423061, this, "frame", modifier, content, changed) { ComposeLambda(this, content, changed, 3) }
}

/** The surface content is drawn on. */
class ContentSurface(val modifier: Modifier) {
    fun Content(content: ComposableContent, composer: Composer, changed: Int) =
        composeContainer(composer, -1577330470, this, "surface", modifier, content, changed) { ComposeLambda(this, content, changed, 4) }
}

/** Content drawn over the rest of a screen. */
class ContentOverlay(val modifier: Modifier) {
    fun Content(content: ComposableContent, composer: Composer, changed: Int) =
        composeContainer(composer, 1454816393, this, "overlay", modifier, content, changed) { ComposeLambda(this, content, changed, 5) }
}
