/*
 * A fun interface; unlike Cancellable, the cause here is never null.
 */
package jobs

import java.util.concurrent.CancellationException

/** A job that its parent cancels with a cause. */
fun interface ChildJob {
    fun cancelWith(cause: CancellationException)
}
