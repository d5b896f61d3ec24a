/*
 * A fun interface, so a lambda can stand in for it.
 */
package automation.engine

/** Told of each schedule the engine finished with, and what came of it. */
fun interface FragmentCallback {
    fun onResult(scheduleId: String, result: Any?)
}
