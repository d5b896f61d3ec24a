/*
 * post returns false when the runnable could not be queued, as when the handler's looper is
 * quitting.
 */
package app.media

import android.os.Handler

/** Posts work to the thread of [looperHandler]. */
class Handler2(@JvmField val looperHandler: Handler) {
    fun post(runnable: Runnable): Boolean = looperHandler.post(runnable)
}
