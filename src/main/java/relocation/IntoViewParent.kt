/*
 * The contract for parents that scroll a child coordinator into view.
 */
package relocation

import androidx.compose.ui.node.NodeCoordinator

/**
 * A node that can scroll a child into view: [bringChildIntoView] brings the part of [child] that
 * [boundsProvider] gives (its whole bounds when that gives null) into the visible area.
 */
interface IntoViewParent {
    suspend fun bringChildIntoView(child: NodeCoordinator, boundsProvider: () -> Any?)
}
