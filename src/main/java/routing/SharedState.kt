/*
 * Holds an atomic flag, which starts false, and a nullable slot for the current job.
 */
package routing

import java.util.concurrent.atomic.AtomicBoolean

/** A flow of camera ids shared by its collectors: whether it is collected and the collecting job. */
class SharedState {
    val collecting: Any = AtomicBoolean(false)
    var current: Any? = null
}
