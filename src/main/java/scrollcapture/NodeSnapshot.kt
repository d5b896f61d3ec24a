package scrollcapture

import android.graphics.Rect
import androidx.compose.ui.node.NodeCoordinator
import semantics.SemanticsNodeWrapper

/** A scrollable node found for scroll capture: the node, how deep among scrollables, its bounds and coordinator. */
class NodeSnapshot(val node: SemanticsNodeWrapper, val depth: Int, val bounds: Rect, val coordinator: NodeCoordinator)
