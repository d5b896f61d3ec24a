/*
 * Tracks registered drag nodes in a set: duplicates collapse and iteration follows registration
 * order.
 */
package dragdrop

/** The drag-and-drop nodes registered with a host; only these take part in a drag. */
class DragManager {
    val nodes = LinkedHashSet<DragNode>()

    fun register(node: DragNode) {
        nodes.add(node)
    }

    fun unregister(node: DragNode) {
        nodes.remove(node)
    }
}
