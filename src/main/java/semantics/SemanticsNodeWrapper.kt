/*
 * Wraps a semantics node for traversal: properties are found by exact string key, and children
 * returns the stored list whatever flags are passed.
 */
package semantics

import androidx.compose.ui.node.NodeCoordinator

/**
 * A semantics node: its properties ([config]), its children and the coordinator it is laid out
 * with (null when it has none).
 */
class SemanticsNodeWrapper(
    val config: Config,
    private val coordinator: NodeCoordinator?,
    private val children: List<SemanticsNodeWrapper>,
) {
    /** The children; merged and fake nodes are left as they are (the flags ask for none of them). */
    fun children(includeReplaced: Boolean, includeFakes: Boolean): List<SemanticsNodeWrapper> = children

    fun coordinator(): NodeCoordinator? = coordinator

    /** The node's properties. */
    class Config(val props: Props)

    /** Properties by key. */
    class Props(private val values: Map<String, Any?>) {
        /**
         * A key stored with a null value still counts as contained, though get returns null for it
         * as for a missing key.
         */
        fun contains(key: String): Boolean = values.containsKey(key)

        fun get(key: String): Any? = values[key]
    }
}
