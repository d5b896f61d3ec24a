/*
 * Adapts a coroutine job to this package's Job. Cancel passes straight through, and complete picks
 * the kind of completion that the wrapped job's runtime type allows.
 */
package jobs

import java.util.concurrent.CancellationException

/** A job backed by a coroutine's job. */
class JobSupport(@JvmField val job: kotlinx.coroutines.Job) : Job {
    /**
     * The cause may be null, which kotlinx treats as a plain cancellation.
     */
    override fun cancel(cause: CancellationException?) {
        job.cancel(cause)
    }

    /**
     * A deferred job is completed with value, any other completable job just completed; a job
     * that can't be completed from outside gives false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun complete(value: Any?): Boolean = when (job) {
        is kotlinx.coroutines.CompletableDeferred<*> -> (job as kotlinx.coroutines.CompletableDeferred<Any?>).complete(value)
        is kotlinx.coroutines.CompletableJob -> job.complete()
        else -> false
    }
}
