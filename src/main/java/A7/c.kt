/*
 * Writes each emitted scroll position into a debugger panel's state. The kind is fixed at
 * construction and decides how the value is unpacked; an unknown kind throws on the first
 * emission.
 */
package A7

import com.seldevel.debugger.ui.PanelState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a list's scroll position into the debugger's [target] panel state; [kind] 21 takes each
 * position as a pair of the first visible item (the panel's index) and how far that item is
 * scrolled (its vertical offset).
 */
class c(private val target: PanelState, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            21 -> {
                // A value that is not a Pair fails this cast, and the first component must be an
                // Int.
                val (index, offset) = value as Pair<*, *>
                target.index = index as Int
                target.`offsetYState$delegate`.value = offset
            }
            else -> throw IllegalArgumentException("Unknown collector $kind")
        }
    }
}
