// Stand-in for Compose UI's AndroidContentCaptureManager (an AAR): tells the system's content capture
// which semantics nodes of the view p_2 appeared and disappeared. Members keep the obfuscated names
// callers use: e whether capture is on, P the ids last reported, d the nodes now, H the events not yet
// sent, O the time events are stamped with, L the channel that wakes the sender, g report appear
// events under a node, b remember the ids now, k remember the nodes now (Q), R a check is pending,
// i keep a semantics node reported as appeared, by virtual id (in appeared).
package androidx.compose.ui.contentcapture

import contentcapture.CaptureEvent
import contentcapture.CaptureEventType
import semantics.SemanticsEntry
import kotlinx.coroutines.channels.Channel

class AndroidContentCaptureManager(val p_2: CaptureOwner) {
    /** Whether a content capture session is open; nothing is tracked without one. */
    var captureEnabled = false

    val P = CaptureIdSet()
    val H = ArrayList<CaptureEvent>()
    val L = WakeChannel()
    var Q: Map<Int, CaptureNode> = emptyMap()
    var R = false
    val appeared = LinkedHashMap<Int, SemanticsEntry>()

    val O: Long
        get() = System.currentTimeMillis()

    fun e(): Boolean = captureEnabled

    /** The nodes of the tree now, by id. */
    fun d(): Map<Int, CaptureNode> {
        val nodes = LinkedHashMap<Int, CaptureNode>()
        fun walk(node: CaptureNode) {
            nodes[node.id] = node
            node.children.forEach { walk(it) }
        }
        walk(p_2.semanticsOwner.a())
        return nodes
    }

    /** An appear event for each node under [node] that [previous] did not hold. */
    fun g(node: CaptureNode, previous: Map<Int, CaptureNode>) {
        if (!previous.containsKey(node.id)) {
            H.add(CaptureEvent(node.id, O, CaptureEventType.VIEW_APPEAR, null))
            L.trySend(Unit)
        }
        node.children.forEach { g(it, previous) }
    }

    fun b(nodes: Map<Int, CaptureNode>) {
        P.clear()
        nodes.keys.forEach { P.add(it) }
    }

    fun i(virtualId: Int, node: SemanticsEntry) {
        appeared[virtualId] = node
    }

    fun k() {
        Q = d()
    }
}

/** The conflated channel that wakes the sender; k sends on it without waiting (the name callers use). */
class WakeChannel : Channel<Unit> by Channel(Channel.CONFLATED) {
    fun k(value: Unit) {
        trySend(value)
    }
}
