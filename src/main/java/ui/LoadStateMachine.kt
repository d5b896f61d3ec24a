package ui

import state.Idle
import state.LoadState

/** Holds the load state of a view model. */
class LoadStateMachine {
    /**
     * Volatile, so a state written by load on one thread is seen by readers on other threads.
     */
    @Volatile
    var state: LoadState = Idle
}
