/*
 * addLine records each reported position twice. Under its coordinator, a later report of the same
 * line replaces the earlier one, while in merged the value only rises. A line reported at 10
 * through one coordinator and at 14 through another merges to 14. Reporting it again at 8 changes
 * that coordinator's entry but leaves merged at 14.
 */
package layout

import androidx.compose.ui.node.NodeCoordinator
import lines.LayoutLine

/**
 * Gathers the alignment lines of an [owner]'s children: each line at its position per coordinator
 * the children's lines are seen through, and the merged line per owner (the largest position).
 */
class AlignmentTracker(val owner: Any) {
    private val byCoordinator = LinkedHashMap<NodeCoordinator, LinkedHashMap<LayoutLine, Int>>()
    val merged = LinkedHashMap<LayoutLine, Int>()

    fun linesFor(coordinator: NodeCoordinator): Map<LayoutLine, Int> = byCoordinator[coordinator] ?: emptyMap()

    /**
     * Throws instead of defaulting when the coordinator or the line was never reported.
     */
    fun positionFor(coordinator: NodeCoordinator, line: LayoutLine): Int =
        byCoordinator[coordinator]?.get(line) ?: throw IllegalStateException("No line $line at this coordinator")

    companion object {
        @JvmStatic
        fun addLine(state: AlignmentTracker, line: LayoutLine, position: Int, coordinator: NodeCoordinator) {
            state.byCoordinator.getOrPut(coordinator) { LinkedHashMap() }[line] = position
            val current = state.merged[line]
            if (current == null || position > current) state.merged[line] = position
        }
    }
}
