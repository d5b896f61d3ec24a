/*
 * A function object that routes one choice by kind to its handler, casting the choice to the type
 * that kind expects.
 */
package flags

import com.seldevel.debugger.ui.FilterSelectionHandler
import events.TableProto

/** A filter menu's choice handed on to [handler]; [kind] 27 is the event filter's, the only kind here. */
class SwitchCallback(val handler: FilterSelectionHandler, val kind: Int) : (Any?) -> Unit {
    override fun invoke(choice: Any?) {
        when (kind) {
            // The cast admits null; a non-null choice of another type throws ClassCastException.
            27 -> handler.onFilterSelected(choice as TableProto?)
            else -> throw IllegalArgumentException("Unknown switch callback $kind")
        }
    }
}
