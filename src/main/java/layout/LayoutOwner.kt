/*
 * Holds a node's inner coordinator and its alignment lines. layoutChildren replaces the whole line
 * map with what computeLines returns and then clears dirty, which starts true.
 */
package layout

import androidx.compose.ui.node.NodeCoordinator
import lines.LayoutLine

/**
 * A node that lays out children and reports alignment lines: [lines] holds them by position in
 * the node's inner coordinator, recomputed by [layoutChildren] while dirty.
 */
open class LayoutOwner(private val inner: NodeCoordinator, private val computeLines: () -> Map<LayoutLine, Int>) {
    var placed = false
    private val lines = Lines()

    fun isPlaced(): Boolean = placed

    fun lines(): Lines = lines

    fun innerCoordinator(): NodeCoordinator = inner

    fun layoutChildren() {
        // Clearing first drops any lines the new computation no longer reports.
        lines.lineMap.clear()
        lines.lineMap.putAll(computeLines())
        lines.dirty = false
    }

    class Lines {
        var dirty = true
        val lineMap = LinkedHashMap<LayoutLine, Int>()
    }
}
