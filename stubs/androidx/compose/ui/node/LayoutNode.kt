// Stand-in for androidx.compose.ui.node.LayoutNode (Compose UI, an AAR), under its shortened member
// names: s0 the node's place order (0 when not placed), j0 its layout delegate (d: what it is
// doing, o(): measure pending, p(): layout pending, p: its outer coordinator, whose j0 is the
// z-index the node is drawn at), v() its place order as s0, t0 whether it is deactivated, J() whether it is
// attached, i0 its modifier chain (K: the chain's head node), r0 whether positions still have to be
// dispatched, z() its children. The delegate's lookaheadPassDelegate is its lookahead pass, the chain's
// head and tail its ends.
package androidx.compose.ui.node

import app.ui.node.LookaheadPassDelegate
import app.ui.node.TailModifierNode
import modifier.ModifierNode
import nodes.LayoutState
import vectors.MutableVector

class LayoutNode(head: ModifierNode) {
    class Delegate {
        @JvmField
        var d: LayoutState = LayoutState.Idle

        @JvmField
        var measurePending = false

        @JvmField
        var layoutPending = false

        fun o() = measurePending

        fun p() = layoutPending

        @JvmField
        val p = NodeCoordinator(0f)

        @JvmField
        var lookaheadPassDelegate: LookaheadPassDelegate? = null
    }

    class Chain(@JvmField var K: ModifierNode) {
        val head: ModifierNode get() = K

        @JvmField
        val tail = TailModifierNode()
    }

    @JvmField
    var s0 = 0

    @JvmField
    val j0 = Delegate()

    @JvmField
    var t0 = false

    @JvmField
    var attached = false

    @JvmField
    val i0 = Chain(head)

    @JvmField
    var r0 = false

    private val children = MutableVector(arrayOfNulls<LayoutNode>(16))

    fun o() = j0.o()

    fun p() = j0.p()

    fun J() = attached

    fun v() = s0

    fun z(): MutableVector<LayoutNode> = children

    fun `getChildren$ui_release`(): List<LayoutNode> = List(children.size) { children.content[it]!! }

    fun `getOuterCoordinator$ui_release`(): NodeCoordinator = j0.p

    /** The node's semantics id, which autofill names it by. */
    @JvmField
    var B = 0

    /** The node this one is a child of; null at the root. */
    @JvmField
    var parentNode: LayoutNode? = null

    fun u(): LayoutNode? = parentNode

    /** The view that hosts this node's composition (an AndroidComposeView), once attached. */
    var owner: Any? = null
}
