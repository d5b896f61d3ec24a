// Stand-in for androidx.compose.ui.node.LayoutNode (Compose UI, an AAR), under its shortened member
// names: s0 the node's place order (0 when not placed), j0 its layout delegate (d: what it is
// doing, o(): measure pending, p(): layout pending), t0 whether it is deactivated, J() whether it is
// attached, i0 its modifier chain (K: the chain's head node), r0 whether positions still have to be
// dispatched, z() its children.
package androidx.compose.ui.node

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
    }

    class Chain(@JvmField var K: ModifierNode)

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

    fun z(): MutableVector<LayoutNode> = children
}
