/*
 * Resolves destinations against a map keyed by route and exposes a fixed state that wraps the
 * controller; no method changes either.
 */
package navigation

import android.content.Context
import androidx.lifecycle.Lifecycle

/**
 * Moves entries to the destinations they resolve to: [resolve] gives a destination's current
 * form (by its route; null when the route is gone), [state] the controller new entries belong to.
 */
class DestinationNavigator(private val destinations: Map<String, Destination>, private val state: State) {
    /**
     * Any destination sharing a route resolves to the map's entry for it, which may be a different
     * object.
     */
    fun resolve(destination: Destination): Destination? = destinations[destination.route]

    fun state(): State = state

    class State(val controller: Controller)

    /** The controller's context, its host's lifecycle state and its view model (null without one). */
    class Controller(val context: Context, private val hostState: Lifecycle.State, val viewModel: Any?) {
        /**
         * Returns the host state given at construction.
         */
        fun hostLifecycleState(): Lifecycle.State = hostState
    }
}
