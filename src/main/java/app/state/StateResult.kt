package app.state

/** The outcome of a state change: the new state, an error (null when none) and an effect to run. */
class StateResult(val state: StateContext, val error: ErrorInfo?, val effect: StateEffect?)
