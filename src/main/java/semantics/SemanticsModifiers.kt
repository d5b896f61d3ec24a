/*
 * Adds a semantics element to a modifier chain. Each resolve call runs the element's property
 * block again on a fresh LinkedHashMap, so the keys keep the order the block set them in.
 */
package semantics

import androidx.compose.ui.Modifier

/** Modifiers that give a node semantics properties. */
object SemanticsModifiers {
    /**
     * The semantics element a node carries: whether its children's semantics merge into it, and
     * the properties [properties] sets on a map of them.
     */
    class SemanticsElement(val mergeDescendants: Boolean, val properties: (Any?) -> Unit) : Modifier.Element {
        /** The properties the block sets, by key. */
        fun resolve(): Map<String, Any?> = LinkedHashMap<String, Any?>().also { properties(it) }
    }

    /**
     * The element goes after the modifier it is given, at the end of the chain.
     */
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.then(SemanticsElement(mergeDescendants, properties))
}
