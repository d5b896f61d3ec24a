/*
 * Throws IllegalStateException off the main thread, including threads without a looper.
 */
package threads

import android.os.Looper

object Threads {
    /** Camera pipelines are rebuilt on the main thread only. */
    @JvmStatic
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
    }
}
