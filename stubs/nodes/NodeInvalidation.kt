// Stand-in for Compose ui's node invalidation calls (an AAR, under a short package name): asks for
// a node to be drawn or measured again; this stand-in counts the requests per node.
package nodes

import java.util.WeakHashMap

object NodeInvalidation {
    private val draws = WeakHashMap<Any, Int>()
    private val nodes = WeakHashMap<Any, Int>()

    /**
     * Only counts here; in Compose this makes the node draw again.
     */
    @JvmStatic
    fun invalidateDraw(node: Any) = synchronized(draws) { draws[node] = (draws[node] ?: 0) + 1 }

    @JvmStatic
    fun invalidateNode(node: Any) = synchronized(nodes) { nodes[node] = (nodes[node] ?: 0) + 1 }

    /** How many times a draw of node was asked for. */
    @JvmStatic
    fun drawRequests(node: Any): Int = synchronized(draws) { draws[node] ?: 0 }
}
