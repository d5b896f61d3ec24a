package node

import androidx.compose.ui.node.NodeCoordinator

/** The callbacks coordinators register with their owner's snapshot observer. */
object CoordinatorCallbacks {
    /** What the layer read changed: the coordinator's layer is drawn again. */
    @JvmField
    val onLayerCommit: (Any) -> Unit = { coordinator -> (coordinator as NodeCoordinator).l0 = true }
}
