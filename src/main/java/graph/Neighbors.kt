/*
 * Declares how a graph walk finds the nodes adjacent to one node.
 */
package graph

/** The neighbours of a node in a graph walk. */
interface Neighbors {
    fun getNeighbors(e: Any?): Iterable<*>
}
