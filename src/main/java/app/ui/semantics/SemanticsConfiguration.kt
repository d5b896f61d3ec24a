/*
 * Stores semantics properties by key name, in the order they were first set.
 */
package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The semantics properties set on a node, and whether it clears or merges its descendants'. */
class SemanticsConfiguration : SemanticsPropertyReceiver {
    private val properties = LinkedHashMap<String, Any?>()
    var isClearingSemantics = false
    var isMergingSemanticsOfDescendants = false

    override fun set(key: String, value: Any?) {
        // Setting a key again replaces its value but keeps its first position in the order.
        properties[key] = value
    }

    operator fun get(key: String): Any? = properties[key]

    /**
     * contains is true for a key set to null, while get returns null both for a null value and for
     * a key that is absent.
     */
    operator fun contains(key: String) = key in properties
}
