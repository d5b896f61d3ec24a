/*
 * delegate starts null; a subclass sets it to the first node it hands work to.
 */
package uinode

import modifier.ModifierNode

/**
 * A modifier node that hands its work to other nodes: [delegate] is the first of them, the rest
 * follow through [ModifierNode.child].
 */
abstract class Delegator : ModifierNode(), Delegatable {
    @JvmField
    var delegate: ModifierNode? = null
}
