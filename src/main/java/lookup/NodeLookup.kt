/*
 * A plain map read, so unknown ids give null rather than an exception.
 */
package lookup

/** Finds nodes by id. */
class NodeLookup(private val nodes: Map<Int, Any>) {
    fun lookup(id: Int): Any? = nodes[id]
}
