/*
 * Keeps a back stack and the set of entries that are mid-transition under one lock on this object.
 * The getters return copies, so callers never see either collection change while they read it.
 */
package app.navigation

/** The back stack of a navigator and the entries whose transitions are still running. */
open class NavigatorState {
    private val backStack = mutableListOf<NavBackStackEntry>()
    private val transitionsInProgress = mutableSetOf<NavBackStackEntry>()

    val entries: List<NavBackStackEntry> get() = synchronized(this) { backStack.toList() }
    val transitioning: Set<NavBackStackEntry> get() = synchronized(this) { transitionsInProgress.toSet() }

    /** Puts [entry] on top; its transition runs until [completeTransition]. */
    open fun pushWithTransition(entry: NavBackStackEntry) = synchronized(this) {
        backStack.add(entry)
        transitionsInProgress.add(entry)
    }

    /** Takes [entry] and all above it off the stack; their transitions run until completed. */
    open fun popWithTransition(entry: NavBackStackEntry) = synchronized(this) {
        val index = backStack.indexOf(entry)
        // An entry that is not on the stack is ignored.
        if (index >= 0) {
            // subList is a view, so clearing it removes those entries from backStack itself.
            // Popping B from [A, B, C] removes B and C and marks both as transitioning.
            val popped = backStack.subList(index, backStack.size)
            transitionsInProgress.addAll(popped)
            popped.clear()
        }
    }

    /** Ends the transition of [entry]. */
    open fun completeTransition(entry: NavBackStackEntry) = synchronized(this) {
        transitionsInProgress.remove(entry)
        // Unit keeps the function's return type Unit instead of remove's Boolean.
        Unit
    }
}
