package app.pex

import android.os.Handler
import android.os.Looper
import com.google.common.util.concurrent.ListenableFuture

/**
 * A running camera instance: its start state (1 not started, 2 starting, 3 start failed, 4 started,
 * 5 shut down), the pending start, its shutdown future, the handler its retries are posted on, and
 * the coordinator that tells providers of changes.
 */
class PendingSendMessage(val coordinator: ListenerCoordinator) {
    val lock = Any()
    val handler = Handler(Looper.getMainLooper())
    var state = 1
    var pendingInit: ListenableFuture<*>? = null
    var shutdownFuture: ListenableFuture<*>? = null

    companion object {
        /** Stops a pending start; a start already done is left as it is. */
        @JvmStatic
        fun cancelPending(pendingInit: ListenableFuture<*>?) {
            pendingInit?.cancel(true)
        }
    }
}

/** Who is told of camera changes. */
class ListenerCoordinator {
    val listeners: MutableList<Any?> = ArrayList()
}
