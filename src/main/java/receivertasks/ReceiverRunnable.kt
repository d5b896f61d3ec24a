/*
 * A Runnable that chooses its work by kind.
 */
package receivertasks

import android.content.BroadcastReceiver
import android.content.Context
import mediasession.BackgroundWorker

/** A receiver's work, run off the main thread; kind 12 tells the receiver's worker of a connectivity change. */
class ReceiverRunnable(
    val kind: Int,
    val receiver: BroadcastReceiver,
    val context: Context,
) : Runnable {
    override fun run() {
        when (kind) {
            // When the receiver has no worker, nothing happens. Any kind other than 12 throws only
            // when run, not when the Runnable is built.
            12 -> BackgroundWorker.of(receiver)?.onConnectivityChanged(context)
            else -> throw IllegalArgumentException("Unknown receiver task kind $kind")
        }
    }
}
