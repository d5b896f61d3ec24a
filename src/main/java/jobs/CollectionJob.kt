/*
 * Adapts a coroutine Job to Cancellable by passing the cause, null or not, straight to Job.cancel.
 */
package jobs

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** The job that collects a flow; cancelling it cancels the coroutine. */
class CollectionJob(private val job: Job) : Cancellable {
    override fun cancel(cause: CancellationException?) {
        job.cancel(cause)
    }
}
