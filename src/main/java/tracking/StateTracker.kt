/*
 * Appends states in order; seen returns a copy, so later tracking leaves earlier snapshots
 * unchanged.
 */
package tracking

/** Tracks the states a flow passes through, in order, until [reset]. */
class StateTracker {
    private val states = ArrayList<Any?>()

    val seen: List<Any?>
        get() = states.toList()

    fun track(state: Any?) {
        states.add(state)
    }

    fun reset() {
        states.clear()
    }
}
