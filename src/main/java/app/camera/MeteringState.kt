/*
 * Holds one pending request object shared across threads.
 */
package app.camera

/**
 * The focus and metering request waiting to be applied to the camera, guarded by [lock]; refresh
 * hands the current one (null when none) to apply.
 */
class MeteringState(private val apply: (Any?) -> Unit) {
    val lock = Any()
    var pendingRequest: Any? = null

    fun refresh() {
        // The request is read under lock, but apply runs after the lock is released. So apply may
        // miss a request set in the meantime.
        apply(synchronized(lock) { pendingRequest })
    }
}
