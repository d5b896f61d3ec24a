/*
 * Collects snapshots into a list that keeps duplicates and their arrival order.
 */
package scrollcapture

/** Takes the scrollable nodes found, in the order found. */
class NodeConsumer {
    val found = ArrayList<NodeSnapshot>()

    fun invoke(snapshot: NodeSnapshot) {
        found.add(snapshot)
    }
}
