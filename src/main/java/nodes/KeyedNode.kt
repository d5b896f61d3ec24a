/*
 * Any object can serve as the key; this interface itself compares nothing.
 */
package nodes

/** A modifier node that a traversal of the node tree finds by its key: nodes of one kind share [traverseKey]. */
interface KeyedNode {
    fun traverseKey(): Any
}
