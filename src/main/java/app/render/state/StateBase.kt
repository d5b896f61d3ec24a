package app.render.state

/** Base of the states an experience can be in. */
abstract class StateBase
