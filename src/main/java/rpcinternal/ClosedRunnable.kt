/*
 * Captures the status and trailers when created, but reads the listener from obj0 only when run,
 * so a failed cast shows up at that point.
 */
package rpcinternal

import app.config2.ConfigLoader
import rpc.ClientCallListener
import rpc.Metadata
import rpc.Status

/** Tells the call listener of [owner] (its obj0) that the call closed with [status]. */
class ClosedRunnable(private val owner: ConfigLoader, private val status: Status?, private val metadata: Metadata?) : Runnable {
    override fun run() {
        (owner.obj0 as ClientCallListener).onClose(status, metadata)
    }
}
