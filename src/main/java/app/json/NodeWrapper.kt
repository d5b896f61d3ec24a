/*
 * Lets one JSON node stand in for another.
 */
package app.json

/** A JSON value standing for another one, which unwrap gives. */
class NodeWrapper(private val node: Node) : Node {
    fun unwrap(): Node = node
}
