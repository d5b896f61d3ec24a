package app.state

/** A state a state machine can be in. */
interface StateContext
