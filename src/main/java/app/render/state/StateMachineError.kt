package app.render.state

import errors.ErrorInfo
import experience.Experience

/**
 * Represents an error condition within the application's
 * state machine.
 */
data class StateMachineError(
    val experience: Experience,
    val error: ErrorInfo
) : StateBase()
