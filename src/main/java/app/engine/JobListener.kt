/*
 * A single-method interface, so a Kotlin lambda can implement it.
 */
package app.engine

/** Told when a load job has finished, with its resource, or null when it failed or was cancelled. */
fun interface JobListener {
    fun onJobComplete(job: EngineJob, resource: Any?)
}
