/*
 * Keeps the active flag in a ValueHolder, true unless given false.
 */
package layout

import runtime.ValueHolder

/** Whether a subcomposed node's content is [active] (composed) or kept deactivated for reuse. */
class SubcomposeNodeState(active: Boolean = true) {
    val active = ValueHolder(active)
}
