/*
 * The cancelled flag starts false and changes only through updateState, which overwrites it.
 */
package layout

/**
 * Hands a layout's events on to its [target] and keeps the state its last dismissal left:
 * whether the layout was left by cancelling.
 */
class EventNode(val target: Any?) {
    var cancelled: Boolean = false
        private set

    fun updateState(flag: Boolean) {
        cancelled = flag
    }
}
