/*
 * Bundles one load's four executors, two listeners and its pool. executorFor picks where the work
 * runs. complete ends the job: it tells jobListener, then resourceListener, then releases the job
 * to the pool.
 */
package app.engine

import app.executor.WorkExecutor
import app.task.FetchTask

/**
 * One load: the executors it may run on, who hears of its end, and the pool it returns to. The
 * work runs on the unlimited executor when asked, else on the animation executor for animations,
 * else on the source executor.
 */
class EngineJob(
    val diskExecutor: WorkExecutor,
    val sourceExecutor: WorkExecutor,
    val unlimitedExecutor: WorkExecutor,
    val animationExecutor: WorkExecutor,
    val jobListener: JobListener,
    val resourceListener: JobListener,
    val pool: FetchTask,
) {
    fun executorFor(useUnlimited: Boolean, useAnimation: Boolean): WorkExecutor = when {
        // When both flags are set, the unlimited executor wins; executorFor never returns
        // diskExecutor.
        useUnlimited -> unlimitedExecutor
        useAnimation -> animationExecutor
        else -> sourceExecutor
    }

    /** Tells both listeners of the result and gives the job back to its pool. */
    fun complete(resource: Any?) {
        jobListener.onJobComplete(this, resource)
        resourceListener.onJobComplete(this, resource)
        pool.release(this)
    }
}
