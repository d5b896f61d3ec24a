package app.flow

import app.state.StateContext

/** The state of a flow of steps: the step it is on. */
class FlowState(val step: String) : StateContext
