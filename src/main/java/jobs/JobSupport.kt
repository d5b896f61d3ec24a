package jobs

import java.util.concurrent.CancellationException

/** A job backed by a coroutine's job. */
class JobSupport(@JvmField val job: kotlinx.coroutines.Job) : Job {
    override fun cancel(cause: CancellationException?) {
        job.cancel(cause)
    }
}
