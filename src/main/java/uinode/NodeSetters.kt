package uinode

import androidx.compose.ui.Modifier

/** How a composer makes a [UiNode] and sets each of its properties. */
object NodeSetters {
    @JvmField
    val CONSTRUCTOR: () -> Any = { UiNode() }

    @JvmField
    val SET_MEASURE_POLICY: (Any, Any?) -> Unit = { node, value -> (node as UiNode).measurePolicy = value }

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val SET_LOCALS: (Any, Any?) -> Unit = { node, value -> (node as UiNode).locals = value as Map<Any, Any?> }

    @JvmField
    val SET_KEY_HASH: (Any, Any?) -> Unit = { node, value -> (node as UiNode).keyHash = value as Int }

    @JvmField
    val SET_MODIFIER: (Any, Any?) -> Unit = { node, value -> (node as UiNode).modifier = value as Modifier }
}
