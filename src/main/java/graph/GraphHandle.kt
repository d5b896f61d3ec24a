/*
 * Gives each graph handle its own resume-mode state, created once.
 */
package graph

import state.ResumeModeState

/** A camera graph in use, with its resume mode. */
class GraphHandle {
    @JvmField val resumeState = ResumeModeState()
}
