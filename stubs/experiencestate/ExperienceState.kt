// Stand-in for an in-app experience SDK's state machine types (an AAR, under a short package
// name): the experience a state belongs to (whether it is tracked, the request that brought it and
// the error it last showed) and the base of every state.
package experiencestate

import java.util.UUID

class Experience(val id: UUID, val isTracked: Boolean, val requestId: UUID?) {
    var errorId: UUID? = null
}

abstract class ExperienceState(val experience: Experience)
