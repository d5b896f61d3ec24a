/*
 * Holds only the head of the delegate chain, null until a delegate is set.
 */
package nodes

import modifier.ModifierNode

/** A modifier node that hands work to a chain of delegate nodes, starting at [delegate]. */
open class DelegatingNode : ModifierNode() {
    @JvmField
    var delegate: ModifierNode? = null
}
