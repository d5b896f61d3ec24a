/*
 * A single-method interface that gives an ObservableState of readiness.
 */
package readiness

import flow.ObservableState

/** Something that becomes ready; the state says when. */
interface ReadySource {
    fun isReady(): ObservableState
}
