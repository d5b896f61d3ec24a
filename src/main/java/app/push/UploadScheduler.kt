/*
 * Callers choose only the delay; each call queues one more run of the same upload task, and
 * nothing of the scheduled run is returned to them.
 */
package app.push

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Runs the upload of stored events on the executor after a delay. */
class UploadScheduler(private val executor: ScheduledExecutorService, private val upload: Runnable) {
    fun schedule(delay: Long, unit: TimeUnit) {
        executor.schedule(upload, delay, unit)
    }
}
