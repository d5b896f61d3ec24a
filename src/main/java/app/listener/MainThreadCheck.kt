/*
 * check throws IllegalStateException naming the calling thread; a thread with no looper gets null
 * from myLooper, so it fails as well.
 */
package app.listener

import android.os.Looper

/** The view flows attach their listeners on the main thread only. */
object MainThreadCheck {
    @JvmStatic
    fun ensure() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Expected to be called on the main thread but was ${Thread.currentThread().name}"
        }
    }
}
