/*
 * Holds a mutable node that the NodeSetters write to. Everything starts empty or zero, and the
 * modifier starts as the empty Modifier.
 */
package uinode

import androidx.compose.ui.Modifier

/** A node a composition emits: how it measures, the locals it sees, its key hash, modifier and children. */
class UiNode {
    var measurePolicy: Any? = null
    var locals: Map<Any, Any?> = emptyMap()
    var keyHash: Int = 0
    var modifier: Modifier = Modifier
    val children = ArrayList<UiNode>()
}
