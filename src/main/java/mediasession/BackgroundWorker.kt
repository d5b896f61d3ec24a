/*
 * Ties broadcast receivers to the worker that registered them for connectivity changes, so code
 * that holds only a receiver can find its worker through of. The static map is shared by all
 * workers and guarded by synchronizing on it.
 */
package mediasession

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import java.util.WeakHashMap
import java.util.concurrent.Executor

/**
 * Work that follows the device's connectivity: its receiver hands each change to [executor], which
 * runs [onConnectivityChanged] off the main thread.
 */
abstract class BackgroundWorker(val executor: Executor) {
    abstract fun onConnectivityChanged(context: Context)

    /** Registers receiver for connectivity changes on behalf of this worker. */
    fun registerConnectivityReceiver(context: Context, receiver: BroadcastReceiver) {
        // The entry is made before registering, so a broadcast that arrives at once already finds
        // this worker. Registering the same receiver again replaces its worker.
        synchronized(workers) { workers[receiver] = this }
        context.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    fun unregisterConnectivityReceiver(context: Context, receiver: BroadcastReceiver) {
        synchronized(workers) { workers.remove(receiver) }
        context.unregisterReceiver(receiver)
    }

    companion object {
        /**
         * Weak keys let an entry disappear once its receiver is no longer reachable elsewhere.
         */
        private val workers = WeakHashMap<BroadcastReceiver, BackgroundWorker>()

        /** The worker that registered receiver, or null. */
        @JvmStatic
        fun of(receiver: BroadcastReceiver): BackgroundWorker? = synchronized(workers) { workers[receiver] }
    }
}
