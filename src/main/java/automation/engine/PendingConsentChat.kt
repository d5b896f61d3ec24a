/*
 * True once a job is no longer active: cancelling, completed, or lazily unstarted.
 */
package automation.engine

import kotlinx.coroutines.Job

/** Picks the engine's jobs that have ended, so they can be dropped from its list. */
object PendingConsentChat : (Job) -> Boolean {
    override fun invoke(job: Job): Boolean = !job.isActive
}
