package app.statehold

/** Holds a screen's current state in `state`: the built [survey.StateHolder]. */
typealias StateHolder = survey.StateHolder
