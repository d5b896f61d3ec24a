/*
 * Adds up the packed positions along the chain from the coordinator through U until null, taking x
 * from the high 32 bits and y from the low 32 bits. A position of 0x0000000A_00000014 adds 10 to x
 * and 20 to y.
 */
package layout

import android.graphics.RectF
import androidx.compose.ui.node.NodeCoordinator

/** Maps coordinators to the root's space. */
object CoordinateMapper {
    /** The bounds of [coordinator] in its root: its size at the sum of its and its wrappers' positions. */
    @JvmStatic
    fun boundsInRoot(coordinator: NodeCoordinator): RectF {
        var x = 0f
        var y = 0f
        var c: NodeCoordinator? = coordinator
        while (c != null) {
            x += (c.position shr 32).toInt()
            y += c.position.toInt()
            c = c.U
        }
        // Width and height are unpacked from G the same way, from the high and low 32 bits.
        val width = (coordinator.G shr 32).toInt()
        val height = coordinator.G.toInt()
        return RectF(x, y, x + width, y + height)
    }
}
