/*
 * Nothing here takes lock, so code changing closeCause or stateFlow must synchronize on it itself.
 */
package app.runtime

import app.flow.EditMessageState

/**
 * A session's shared state: what closed it ([closeCause], null for a plain close) and its state
 * flow (null while open), both changed under [lock].
 */
class SessionHolder {
    @JvmField
    val lock = Any()

    @JvmField
    var closeCause: Throwable? = null

    @JvmField
    val stateFlow = EditMessageState(null)
}
